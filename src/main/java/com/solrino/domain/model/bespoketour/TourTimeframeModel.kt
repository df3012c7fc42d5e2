/*
 * Describes one timeframe by id and label, with its own analytics map.
 */
package com.solrino.domain.model.bespoketour

data class TourTimeframeModel(val id: String, val label: String, val analytics: Map<String, String>)
