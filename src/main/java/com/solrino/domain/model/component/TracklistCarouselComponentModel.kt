/*
 * Holds a carousel component's header and its list of track items.
 */
package com.solrino.domain.model.component

data class TracklistCarouselComponentModel(
    val header: String,
    val items: List<TrackListItemModel>
) : ComponentModel()
