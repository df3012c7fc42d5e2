package com.solrino.data.model

import com.solrino.data.util.PlayerUtilsKt
import com.solrino.domain.model.player.PlayerTranscriptItemModel
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlayerTranscriptItemResponse(

    @Json(name = "id")
    val id: String?,

    @Json(name = "phrase")
    val phrase: String?,

    @Json(name = "startTime")
    val startTime: Double?,

    @Json(name = "endTime")
    val endTime: Double?,

) {
    /**
     * Nulls become defaults here: a missing id or phrase becomes an empty string and a missing
     * time becomes 0L. A present time goes through PlayerUtilsKt.toMilliseconds.
     */
    fun toDomain() = PlayerTranscriptItemModel(
        id = id.orEmpty(),
        phrase = phrase.orEmpty(),
        startTime = startTime?.let { PlayerUtilsKt.toMilliseconds(it) } ?: 0L,
        endTime = endTime?.let { PlayerUtilsKt.toMilliseconds(it) } ?: 0L,
    )
}
