/*
 * Describes one milestone period: title, two image strings, date, description and analytics.
 */
package com.solrino.domain.model.component

data class MilestonePeriodModel(
    val title: String,
    val imageSmall: String,
    val image: String,
    val date: String,
    val description: String,
    val analytics: Map<String, String>,
)
