/*
 * Reads and writes UserDetailsResponse as a JSON object with Moshi. Reading walks the object once,
 * routes each known name by its option index to a local, skips the rest, then passes all nine
 * locals to the constructor. A name missing from the input leaves its local null. Writing emits
 * all nine names in a fixed order through two shared nullable adapters.
 */
package com.solrino.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class UserDetailsResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<UserDetailsResponse>() {
  /**
   * This index order must match the when branches in fromJson; a mismatch puts values into the
   * wrong properties.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "birthDate", "city", "email", "firstName", "gender", "lastName",
      "marketingConsentGiven", "profileImageUrl", "headerImageUrl")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "birthDate")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "marketingConsentGiven")

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("UserDetailsResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): UserDetailsResponse = with(reader) {
      beginObject()
      var birthDate: String? = null
      var city: String? = null
      var email: String? = null
      var firstName: String? = null
      var gender: String? = null
      var lastName: String? = null
      var marketingConsentGiven: Boolean? = null
      var profileImageUrl: String? = null
      var headerImageUrl: String? = null
      // No presence mask is kept, because the constructor has no defaults to fall back on and null
      // is valid for every property.
      while (hasNext()) {
          when (selectName(options)) {
              -1 -> {
                  // Unknown name, skip it.
                  skipName()
                  // skipValue consumes a nested object or array whole, so unknown structured
                  // fields don't derail the loop.
                  skipValue()
              }
              // If a name repeats, the later value wins; a JSON null gives a null property, the
              // same as an absent name.
              0 -> birthDate = nullableStringAdapter.fromJson(this)
              1 -> city = nullableStringAdapter.fromJson(this)
              2 -> email = nullableStringAdapter.fromJson(this)
              3 -> firstName = nullableStringAdapter.fromJson(this)
              4 -> gender = nullableStringAdapter.fromJson(this)
              5 -> lastName = nullableStringAdapter.fromJson(this)
              6 -> marketingConsentGiven = nullableBooleanAdapter.fromJson(this)
              7 -> profileImageUrl = nullableStringAdapter.fromJson(this)
              8 -> headerImageUrl = nullableStringAdapter.fromJson(this)
          }
      }
      endObject()
      UserDetailsResponse(
          birthDate = birthDate,
          city = city,
          email = email,
          firstName = firstName,
          gender = gender,
          lastName = lastName,
          marketingConsentGiven = marketingConsentGiven,
          profileImageUrl = profileImageUrl,
          headerImageUrl = headerImageUrl
      )
  }

  override fun toJson(writer: JsonWriter, value_: UserDetailsResponse?) {
      // Writing a null response needs the adapter wrapped with nullSafe.
      if (value_ == null) {
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      // Null fields are written with nullValue; the writer's serializeNulls setting decides
      // whether their names appear in the output.
      writer.name("birthDate")
      nullableStringAdapter.toJson(writer, value_.birthDate)

      writer.name("city")
      nullableStringAdapter.toJson(writer, value_.city)

      writer.name("email")
      nullableStringAdapter.toJson(writer, value_.email)

      writer.name("firstName")
      nullableStringAdapter.toJson(writer, value_.firstName)

      writer.name("gender")
      nullableStringAdapter.toJson(writer, value_.gender)

      writer.name("lastName")
      nullableStringAdapter.toJson(writer, value_.lastName)

      writer.name("marketingConsentGiven")
      nullableBooleanAdapter.toJson(writer, value_.marketingConsentGiven)

      writer.name("profileImageUrl")
      nullableStringAdapter.toJson(writer, value_.profileImageUrl)

      writer.name("headerImageUrl")
      nullableStringAdapter.toJson(writer, value_.headerImageUrl)

      writer.endObject()
  }
}
