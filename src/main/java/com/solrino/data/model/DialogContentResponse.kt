/*
 * Holds a dialog's content as decoded from JSON, with every field nullable, and converts it to the
 * domain DialogModel.
 */
package com.solrino.data.model

import com.solrino.domain.model.component.DialogModel
import com.solrino.domain.model.component.type.IconTypeModel
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DialogContentResponse(
    @Json(name = "buttons") val buttons: List<ButtonResponse>?,
    @Json(name = "icon") val icon: String?,
    @Json(name = "message") val message: String?
) {
    /**
     * Missing buttons become an empty list and a missing message an empty string, while icon is
     * handed to IconTypeModel.find unchanged, null included.
     */
    fun toDomain(): DialogModel =
        DialogModel(
            buttons = (buttons ?: emptyList()).map(ButtonResponse::toDomain),
            icon = IconTypeModel.find(icon),
            message = message.orEmpty()
        )
}
