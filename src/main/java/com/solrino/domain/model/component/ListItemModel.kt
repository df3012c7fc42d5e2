/*
 * Defines the closed set of list item kinds, each an immutable data class with a shared sid, its
 * own display fields and a string-to-string analytics map. Because the class is sealed, a `when`
 * over ListItemModel can be exhaustive without an else branch, so adding a kind breaks such code
 * until it handles it.
 */
package com.solrino.domain.model.component

import com.solrino.domain.model.component.type.OpenStateTypeModel

/**
 * Each subtype overrides sid in its data class constructor, so sid takes part in that subtype's
 * equals, hashCode and copy.
 */
sealed class ListItemModel(open val sid: String) {

    data class Artist(
        override val sid: String,
        val artistName: String,
        val imageUrl: String,
        val analytics: Map<String, String>
    ) : ListItemModel(sid)

    data class Exhibition(
        override val sid: String,
        val title: String,
        val imageUrl: String,
        val location: String,
        val author: String,
        val dates: String,
        val analytics: Map<String, String>
    ) : ListItemModel(sid)

    data class Object(
        override val sid: String,
        val title: String,
        val artistName: String,
        val imageUrl: String,
        val isSensitiveContent: Boolean,
        val isCopyrightRestricted: Boolean,
        val isGroup: Boolean,
        val analytics: Map<String, String>
    ) : ListItemModel(sid)

    data class ShopProduct(
        override val sid: String,
        val title: String,
        val subtitle: String,
        val imageUrl: String,
        val price: String,
        val moreImages: List<String>,
        val webUrl: String,
        val analytics: Map<String, String>
    ) : ListItemModel(sid)

    data class Tour(
        override val sid: String,
        val title: String,
        val creatorName: String,
        val imageUrl: String,
        val timeText: String,
        val isPaidTour: Boolean,
        val isAD: Boolean,
        val isSL: Boolean,
        val contextMenu: ContextMenuModel?,
        val analytics: Map<String, String>
    ) : ListItemModel(sid)

    /**
     * locationType is private, yet as a constructor property it still takes part in equals,
     * hashCode, toString and copy while staying unreadable outside Venue.
     */
    data class Venue(
        override val sid: String,
        val venueName: String,
        val cityName: String,
        val imageUrl: String,
        val openState: OpenStateTypeModel,
        private val locationType: LocationItemTypeModel?,
        val analytics: Map<String, String>
    ) : ListItemModel(sid)
}
