/*
 * Bundles the answers collected for one experience id, each answer being an optional string.
 */
package com.solrino.domain.model.bespoketour

data class BespokeTourAnswersModel(
    val experienceId: String,
    val locale: String?,
    val tiles: String?,
    val interests: String?,
    val timeFrame: String?,
    val email: String?
)
