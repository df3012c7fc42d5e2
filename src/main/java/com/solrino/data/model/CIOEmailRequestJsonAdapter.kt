/*
 * Converts between JSON objects and CIOEmailRequest, whose constructor parameters all have default
 * values. fromJson records in a bit mask which keys appeared. When all four keys were present it
 * calls the plain constructor. Otherwise it calls the defaults-aware constructor, so missing
 * properties take their declared defaults. That reflective constructor is looked up once and
 * cached in constructorRef, and toJson writes all four properties in a fixed order.
 */
package com.solrino.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * ClassJsonAdapter for [CIOEmailRequest]
 *
 */
internal class CIOEmailRequestJsonAdapter(moshi: Moshi) : JsonAdapter<CIOEmailRequest>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("type", "identifiers", "action", "attributes")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "type")
    /**
     * Shared by identifiers and attributes; Moshi returns nested objects under Any as maps and
     * JSON numbers as Double.
     */
    private val nullableMapOfStringAnyAdapter: JsonAdapter<Map<String, Any>?> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableMap::class.java,
                String::class.java, Any::class.java
            ), emptySet(), "identifiers"
        )


    /**
     * 37 is the exact length: 21 prefix characters, 15 for the type name and 1 for the
     * parenthesis.
     */
    override fun toString(): String {
        return buildString(capacity = 37) {
            append("GeneratedJsonAdapter(").append("CIOEmailRequest").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): CIOEmailRequest {
        var type: String? = null
        var identifiers: Map<String, Any>? = null
        var action: String? = null
        var attributes: Map<String, Any>? = null
        // Starts with all bits set: bit 0 is type, bit 1 identifiers, bit 2 action and bit 3
        // attributes. A bit is cleared when its key is read, even if the value is null.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    identifiers = nullableMapOfStringAnyAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    action = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    attributes = nullableMapOfStringAnyAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000008.inv()
                }
            }
        }
        reader.endObject()
        // Only when all four keys were seen is the mask 0xfffffff0. For example, reading just type
        // and action leaves 0xfffffffa, whose set bits 1 and 3 tell the constructor to use
        // defaults for identifiers and attributes.
        return if (mask0 == 0xfffffff0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            CIOEmailRequest(type, identifiers, action, attributes)
        } else {
            // The parameter types must match the four properties in order, followed by the Int
            // mask and the marker type; a mismatch throws NoSuchMethodException on first use.
            val localConstructor: Constructor<CIOEmailRequest> = this.constructorRef ?:
                    CIOEmailRequest::class.java.getDeclaredConstructor(
                        String::class.java,
                        Map::class.java,
                        String::class.java,
                        Map::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    )
                        .also { this.constructorRef = it }
            // Call the constructor with arguments and the mask/marker
            localConstructor.newInstance(
                type,
                identifiers,
                action,
                attributes,
                mask0,
                null
            )
        }
    }

    /**
     * Volatile so that a constructor cached by one thread is visible to others. Two threads may
     * both look it up before either stores it, which only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<CIOEmailRequest>? = null

    override fun toJson(writer: JsonWriter, value_: CIOEmailRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)

        writer.name("identifiers")
        nullableMapOfStringAnyAdapter.toJson(writer, value_.identifiers)

        writer.name("action")
        nullableStringAdapter.toJson(writer, value_.action)

        writer.name("attributes")
        nullableMapOfStringAnyAdapter.toJson(writer, value_.attributes)

        writer.endObject()
    }
}
