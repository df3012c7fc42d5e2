/*
 * Holds a decoded deeplink payload and maps it to DeeplinkDecodedModel. The action is converted
 * only when present, analytics default to an empty map, and unhideId passes through and stays null
 * when absent.
 */
package com.solrino.data.model

import com.solrino.data.model.hybrid.HybridUpdateResponse
import com.solrino.domain.model.DeeplinkDecodedModel
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeeplinkDecodedResponse(
  @param:Json(name = "action") val action: ActionResponse?,
  @param:Json(name = "analytics") val analytics: Map<String, String>?,
  @param:Json(name = "unhideId") val unhideId: String?,
  @param:Json(name = "hybridUpdate") val hybridUpdate: HybridUpdateResponse?,
) {
  fun toDomain() =
    DeeplinkDecodedModel(action = action?.toDomain(),
        analytics = analytics.orEmpty(),
        unhideId = unhideId)
}
