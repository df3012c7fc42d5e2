/*
 * Reads and writes UserDetailsRequest as a JSON object with Moshi. Reading matches each name
 * against a fixed option table, keeps the value in a local and records in a bit mask which
 * properties were seen. If all nine appeared it calls the constructor directly; otherwise it calls
 * Kotlin's default-argument constructor through reflection, so unseen properties take their
 * declared defaults. Writing emits all nine properties in a fixed order through two shared
 * nullable adapters.
 */
package com.solrino.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UserDetailsRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<UserDetailsRequest>() {
  /**
   * The order here fixes the index selectName returns, which the branches in fromJson and the mask
   * bit positions rely on; reordering one without the others assigns values to the wrong
   * properties.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "birthDate", "city", "email", "firstName", "gender", "lastName",
      "marketingConsentGiven", "profileImageUrl", "headerImageUrl")

  /**
   * One instance serves all eight String properties, for reading and writing.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "birthDate")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "marketingConsentGiven")

  /**
   * Filled by a reflective lookup the first time a defaults path is needed, then reused; volatile
   * so a value stored by one thread is seen by others.
   */
  @Volatile
  private var constructorRef: Constructor<UserDetailsRequest>? = null

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("UserDetailsRequest").append(')')
  }

  override fun fromJson(reader: JsonReader): UserDetailsRequest = with(reader) {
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
      // Starts with every bit set, and bit i is cleared when option i is read. Example: reading
      // only city and email clears bits 1 and 2, giving -7, so the defaults path is taken.
      var mask = -1
      while (hasNext()) {
          when (selectName(options)) {
              -1 -> {
                  // A name not in options is dropped along with its whole value, nested or not, so
                  // extra fields don't stop parsing.
                  skipName()
                  skipValue()
                  continue
              }
              0 -> {
                  // A repeated name overwrites the earlier value; an explicit JSON null still
                  // counts as present and clears the bit.
                  birthDate = nullableStringAdapter.fromJson(this)
                  mask = mask and (1 shl 0).inv()
                  continue
              }
              1 -> {
                  city = nullableStringAdapter.fromJson(this)
                  mask = mask and (1 shl 1).inv()
                  continue
              }
              2 -> {
                  email = nullableStringAdapter.fromJson(this)
                  mask = mask and (1 shl 2).inv()
                  continue
              }
              3 -> {
                  firstName = nullableStringAdapter.fromJson(this)
                  mask = mask and (1 shl 3).inv()
                  continue
              }
              4 -> {
                  gender = nullableStringAdapter.fromJson(this)
                  mask = mask and (1 shl 4).inv()
                  continue
              }
              5 -> {
                  lastName = nullableStringAdapter.fromJson(this)
                  mask = mask and (1 shl 5).inv()
                  continue
              }
              6 -> {
                  marketingConsentGiven = nullableBooleanAdapter.fromJson(this)
                  mask = mask and (1 shl 6).inv()
                  continue
              }
              7 -> {
                  profileImageUrl = nullableStringAdapter.fromJson(this)
                  mask = mask and (1 shl 7).inv()
                  continue
              }
              8 -> {
                  headerImageUrl = nullableStringAdapter.fromJson(this)
                  mask = mask and (1 shl 8).inv()
                  continue
              }
              else -> continue
          }
      }
      endObject()
      // 0xfffffe00 is the value with only the low nine bits cleared, meaning every property was
      // read, so no default is needed.
      if (mask == 0xfffffe00.toInt()) {
          UserDetailsRequest(birthDate, city, email, firstName, gender, lastName,
              marketingConsentGiven, profileImageUrl, headerImageUrl)
      } else {
          // The trailing Int and marker parameter types select Kotlin's default-argument
          // constructor, which applies a property's default wherever its mask bit is still set.
          val localConstructor: Constructor<UserDetailsRequest> = this@UserDetailsRequestJsonAdapter.constructorRef ?:
              UserDetailsRequest::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                  String::class.java, String::class.java, String::class.java, String::class.java, Boolean::class.javaObjectType,
                  String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                      this@UserDetailsRequestJsonAdapter.constructorRef = it }
          // The final null fills the marker slot; values passed for properties whose bits are set
          // are replaced by their defaults.
          localConstructor.newInstance(birthDate, city, email, firstName, gender, lastName,
              marketingConsentGiven, profileImageUrl, headerImageUrl, mask, null)
      }
  }

  override fun toJson(writer: JsonWriter,
      value_: UserDetailsRequest?) {
      if (value_ == null) {
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      // Null properties are written with nullValue, so whether their names appear depends on the
      // writer's serializeNulls setting.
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
