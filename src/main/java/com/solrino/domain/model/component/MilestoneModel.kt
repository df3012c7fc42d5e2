/*
 * Holds a titled list of milestone periods with string key-value analytics.
 */
package com.solrino.domain.model.component

data class MilestoneModel(
    val title: String,
    val periods: List<MilestonePeriodModel>,
    val analytics: Map<String, String>,
)
