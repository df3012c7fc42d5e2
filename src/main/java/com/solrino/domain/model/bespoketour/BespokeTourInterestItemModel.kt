/*
 * Describes one interest item by its id, type label, title, image URL and analytics map.
 */
package com.solrino.domain.model.bespoketour

data class BespokeTourInterestItemModel(
    val itemId: String,
    val typeLabel: String,
    val title: String,
    val imageUrl: String,
    val analytics: Map<String, String>
)
