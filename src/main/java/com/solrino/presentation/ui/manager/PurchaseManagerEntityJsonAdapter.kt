/*
 * Converts PurchaseManagerEntity to and from JSON one field at a time, handing each value to a
 * Moshi adapter for its type. fromJson gathers keys in any order into locals and builds the entity
 * at the object's end. toJson writes all eight names in a fixed order. productId and purchaseToken
 * must be present and non-null; the other six fields accept null or absence.
 */
package com.solrino.presentation.ui.manager

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PurchaseManagerEntityJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PurchaseManagerEntity>() {
  /**
   * selectName returns a name's index in this list, and that index is the branch number in
   * fromJson's when, so reordering the names means reordering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("acknowledged", "orderId",
      "packageName", "productId", "purchaseState", "purchaseTime", "purchaseToken", "quantity")

  /**
   * The boxed Boolean type lets a JSON null come back as null instead of failing on a primitive.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "acknowledged")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "orderId")

  /**
   * Used for productId and purchaseToken; it can still return null for a JSON null, and fromJson
   * turns that into an error.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "productId")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "purchaseState")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "purchaseTime")

  /**
   * Capacity 43 is the exact result length: 21 characters for "GeneratedJsonAdapter(", 21 for the
   * class name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("PurchaseManagerEntity").append(')')
    }

  /**
   * Locals start as null so an absent key can be detected later; a repeated key overwrites the
   * earlier value.
   */
  override fun fromJson(reader: JsonReader): PurchaseManagerEntity {
    var acknowledged: Boolean? = null
    var orderId: String? = null
    var packageName: String? = null
    var productId: String? = null
    var purchaseState: Int? = null
    var purchaseTime: Long? = null
    var purchaseToken: String? = null
    var quantity: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> acknowledged = nullableBooleanAdapter.fromJson(reader)
        1 -> orderId = nullableStringAdapter.fromJson(reader)
        2 -> packageName = nullableStringAdapter.fromJson(reader)
        // An explicit null for productId throws JsonDataException naming the field and the
        // reader's path.
        3 -> productId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productId",
            "productId", reader)
        4 -> purchaseState = nullableIntAdapter.fromJson(reader)
        5 -> purchaseTime = nullableLongAdapter.fromJson(reader)
        6 -> purchaseToken = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("purchaseToken", "purchaseToken", reader)
        7 -> quantity = nullableIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // selectName left the unknown name unread, so both the name and its value must be
          // skipped before the next hasNext.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A required key that never appeared is still null here and is reported as missing; for
    // example, {"productId":"a"} fails on purchaseToken.
    return PurchaseManagerEntity(
        acknowledged = acknowledged,
        orderId = orderId,
        packageName = packageName,
        productId = productId ?: throw Util.missingProperty("productId", "productId", reader),
        purchaseState = purchaseState,
        purchaseTime = purchaseTime,
        purchaseToken = purchaseToken ?: throw Util.missingProperty("purchaseToken",
            "purchaseToken", reader),
        quantity = quantity
    )
  }

  override fun toJson(writer: JsonWriter, value_: PurchaseManagerEntity?) {
    // Null input throws instead of writing JSON null; nullSafe() is needed to allow it.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Null optional values are written as JSON null, which the writer keeps or drops along with
    // the name according to its serializeNulls setting.
    writer.beginObject()
    writer.name("acknowledged")
    nullableBooleanAdapter.toJson(writer, value_.acknowledged)
    writer.name("orderId")
    nullableStringAdapter.toJson(writer, value_.orderId)
    writer.name("packageName")
    nullableStringAdapter.toJson(writer, value_.packageName)
    writer.name("productId")
    stringAdapter.toJson(writer, value_.productId)
    writer.name("purchaseState")
    nullableIntAdapter.toJson(writer, value_.purchaseState)
    writer.name("purchaseTime")
    nullableLongAdapter.toJson(writer, value_.purchaseTime)
    writer.name("purchaseToken")
    stringAdapter.toJson(writer, value_.purchaseToken)
    writer.name("quantity")
    nullableIntAdapter.toJson(writer, value_.quantity)
    writer.endObject()
  }
}
