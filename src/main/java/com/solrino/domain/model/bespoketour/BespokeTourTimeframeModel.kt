/*
 * Holds one bespoke tour timeframe's identifier, label and analytics key-value pairs.
 */
package com.solrino.domain.model.bespoketour

data class BespokeTourTimeframeModel(
    val id: String,
    val label: String,
    val analytics: Map<String, String>,
)
