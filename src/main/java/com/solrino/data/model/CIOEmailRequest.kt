/*
 * Request body for an email call whose four properties all default to null, so keys missing from
 * the JSON decode as null.
 */
package com.solrino.data.model

import com.solrino.domain.model.cio.CIOEmailModel
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CIOEmailRequest(
    @Json(name = "type")
    val type: String? = null,

    @Json(name = "identifiers")
    val identifiers: Map<String, Any>? = null,

    @Json(name = "action")
    val action: String? = null,

    @Json(name = "attributes")
    val attributes: Map<String, Any>? = null

) {
    companion object {
        /**
         * Copies the model's type, action, identifiers and attributes one to one, with no
         * conversion or validation.
         */
        fun from(cioEmailModel: CIOEmailModel): CIOEmailRequest {
            return CIOEmailRequest(
                type = cioEmailModel.type,
                action = cioEmailModel.action,
                identifiers = cioEmailModel.identifiers,
                attributes = cioEmailModel.attributes
            )
        }
    }
}
