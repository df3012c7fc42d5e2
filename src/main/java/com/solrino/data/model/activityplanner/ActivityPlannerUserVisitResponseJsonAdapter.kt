/*
 * Reads and writes ActivityPlannerUserVisitResponse as a JSON object, one key per property. The
 * constructor gets one delegate adapter per property type from the given Moshi. fromJson matches
 * each name against the options table, passes known values to the matching delegate, skips the
 * rest and then builds the response. toJson writes all nine keys in a fixed order through the same
 * delegates. Title and date share the string adapter, and the three flags share the Boolean
 * adapter.
 */
package com.solrino.data.model.activityplanner

import com.solrino.data.model.ActionResponse
import com.solrino.data.model.ImageContainerImageResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ActivityPlannerUserVisitResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ActivityPlannerUserVisitResponse>() {
    /**
     * Each name's position is its branch number in fromJson, so adding or reordering names means
     * changing the when branches to match. For example, "upcoming" is index 5 and fills
     * isUpcoming.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("image", "title", "date",
        "action", "specialAssistance", "upcoming", "familyFriendly", "badges", "analytics")

    private val nullableImageContainerImageResponseAdapter:
            JsonAdapter<ImageContainerImageResponse?> =
        moshi.adapter(ImageContainerImageResponse::class.java, emptySet(), "image")

    /**
     * Also used for date.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "title")

    private val nullableActionResponseAdapter: JsonAdapter<ActionResponse?> =
        moshi.adapter(ActionResponse::class.java, emptySet(), "action")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isSpecialAssistance")

    private val nullableListOfBadgeResponseAdapter:
            JsonAdapter<List<BadgeResponse>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
        BadgeResponse::class.java), emptySet(), "badges")

    private val nullableMapOfStringStringAdapter:
            JsonAdapter<Map<String, String>?> = moshi.adapter(Types.newParameterizedType(Map::class.java,
        String::class.java, String::class.java), emptySet(), "analytics")

    override fun fromJson(reader: JsonReader): ActivityPlannerUserVisitResponse {
        // Every local starts as null, so a key missing from the JSON leaves its property null
        // rather than failing the read.
        var image: ImageContainerImageResponse? = null
        var title: String? = null
        var date: String? = null
        var action: ActionResponse? = null
        var isSpecialAssistance: Boolean? = null
        var isUpcoming: Boolean? = null
        var isFamilyFriendly: Boolean? = null
        var badges: List<BadgeResponse>? = null
        var analytics: Map<String, String>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the index of the matched name in options, or -1 when the name is
            // not listed.
            when (reader.selectName(this.options)) {
                -1 -> {
                    // An unknown key is dropped with its value, so extra fields in the payload are
                    // ignored. The name has to be skipped before the value.
                    reader.skipName()
                    reader.skipValue()
                }
                // If a key repeats, the later value overwrites the earlier one.
                0 -> image = this.nullableImageContainerImageResponseAdapter.fromJson(reader)
                1 -> title = this.nullableStringAdapter.fromJson(reader)
                2 -> date = this.nullableStringAdapter.fromJson(reader)
                3 -> action = this.nullableActionResponseAdapter.fromJson(reader)
                4 -> isSpecialAssistance = this.nullableBooleanAdapter.fromJson(reader)
                5 -> isUpcoming = this.nullableBooleanAdapter.fromJson(reader)
                6 -> isFamilyFriendly = this.nullableBooleanAdapter.fromJson(reader)
                7 -> badges = this.nullableListOfBadgeResponseAdapter.fromJson(reader)
                8 -> analytics = this.nullableMapOfStringStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return ActivityPlannerUserVisitResponse(
            image = image,
            title = title,
            date = date,
            action = action,
            isSpecialAssistance = isSpecialAssistance,
            isUpcoming = isUpcoming,
            isFamilyFriendly = isFamilyFriendly,
            badges = badges,
            analytics = analytics,
        )
    }

    /**
     * Writes every key even when its property is null and hands that null to the delegate. A null
     * response throws instead, so callers that need null must wrap the adapter as the message
     * says.
     */
    override fun toJson(writer: JsonWriter, value_: ActivityPlannerUserVisitResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as the options table.
        writer.beginObject()
        writer.name("image")
        this.nullableImageContainerImageResponseAdapter.toJson(writer, value_.image)
        writer.name("title")
        this.nullableStringAdapter.toJson(writer, value_.title)
        writer.name("date")
        this.nullableStringAdapter.toJson(writer, value_.date)
        writer.name("action")
        this.nullableActionResponseAdapter.toJson(writer, value_.action)
        writer.name("specialAssistance")
        this.nullableBooleanAdapter.toJson(writer, value_.isSpecialAssistance)
        writer.name("upcoming")
        this.nullableBooleanAdapter.toJson(writer, value_.isUpcoming)
        writer.name("familyFriendly")
        this.nullableBooleanAdapter.toJson(writer, value_.isFamilyFriendly)
        writer.name("badges")
        this.nullableListOfBadgeResponseAdapter.toJson(writer, value_.badges)
        writer.name("analytics")
        this.nullableMapOfStringStringAdapter.toJson(writer, value_.analytics)
        writer.endObject()
    }

    /**
     * Gives a fixed label. The capacity 54 is the label's exact length (20 + 1 + 32 + 1), so the
     * builder never grows.
     */
    override fun toString(): String {
        return buildString(54) {
            append("GeneratedJsonAdapter(ActivityPlannerUserVisitResponse)")
        }
    }
}
