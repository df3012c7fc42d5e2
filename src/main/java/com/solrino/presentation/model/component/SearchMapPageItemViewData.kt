/*
 * Maps a domain search-map result into the data for one map item: title, subtitle, image URL, an
 * optional marker and an optional action. The factory converts the marker and the action only when
 * they are present and leaves them null otherwise. equals and hashCode are hand-written over all
 * five fields, including the private action, so items that differ only in their action are not
 * equal.
 */
package com.solrino.presentation.model.component

import com.solrino.domain.model.map.SearchMapPageItemModel
import com.solrino.presentation.model.action.GlobalAction
import com.solrino.presentation.model.action.toGlobalAction

class SearchMapPageItemViewData(
  val title: String,
  val subtitle: String,
  val imageUrl: String,
  val marker: MarkerViewData?,
  private val action: GlobalAction?,
) {

    companion object {
        fun from(model: SearchMapPageItemModel): SearchMapPageItemViewData =
            SearchMapPageItemViewData(
                title = model.title,
                subtitle = model.subtitle,
                imageUrl = model.imageUrl,
                marker = model.marker?.let { MarkerViewData.from(it) },
                action = model.action?.let { it.toGlobalAction() },
            )
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + subtitle.hashCode()
        result = 31 * result + imageUrl.hashCode()
        // A null marker or action adds 0 to the hash.
        result = 31 * result + (marker?.hashCode() ?: 0)
        result = 31 * result + (action?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "SearchMapPageItemViewData(title=$title, subtitle=$subtitle, " +
            "imageUrl=$imageUrl, marker=$marker, action=$action)"

    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other !is SearchMapPageItemViewData -> false
            title != other.title -> false
            subtitle != other.subtitle -> false
            imageUrl != other.imageUrl -> false
            marker != other.marker -> false
            action != other.action -> false
            else -> true
        }
    }
}
