/*
 * Turns a domain bottom-bar item into the view data the offline bottom bar renders. The id and
 * label are copied as is. The optional action model becomes a SupportedOfflineTopLevelAction
 * wrapped in OpenOfflineTopLevelPageAction. Four drawable variants (light, light selected, dark,
 * dark selected) are picked by substring matching on the item id.
 */
package com.solrino.presentation.model.offline

import androidx.annotation.DrawableRes
import com.solrino.domain.model.offline.OfflineBottomBarActionModel
import com.solrino.domain.model.offline.OfflineBottomBarItemModel
import com.solrino.presentation.R
import com.solrino.presentation.model.action.OpenOfflineTopLevelPageAction

/**
 * Each icon field is null when the id contains none of the known keywords. The action is never
 * null, because a missing action model becomes NoAction.
 */
data class OfflineBottomBarItemViewData(
    val id: String,
    @DrawableRes val iconLight: Int?,
    @DrawableRes val iconLightSelected: Int?,
    @DrawableRes val iconDark: Int?,
    @DrawableRes val iconDarkSelected: Int?,
    val label: String,
    val action: OpenOfflineTopLevelPageAction,
) {

    companion object {

        fun from(model: OfflineBottomBarItemModel) = OfflineBottomBarItemViewData(
            id = model.id,
            label = model.label,
            action = when (val action = model.actionModel) {
                is OfflineBottomBarActionModel.OpenPage ->
                    SupportedOfflineTopLevelAction.OpenPage(action.id)
                OfflineBottomBarActionModel.OpenSearch ->
                    SupportedOfflineTopLevelAction.OpenSearch
                OfflineBottomBarActionModel.OpenSettings ->
                    SupportedOfflineTopLevelAction.OpenSettings
                OfflineBottomBarActionModel.OpenScan ->
                    SupportedOfflineTopLevelAction.OpenScan
                // A null action model maps to NoAction, so every item still carries a non-null
                // OpenOfflineTopLevelPageAction.
                null ->
                    SupportedOfflineTopLevelAction.NoAction
            }
                .let {
                    // topDestination is the item's own id, not the target id of an OpenPage action.
                    OpenOfflineTopLevelPageAction(action = it, topDestination = model.id)
                },
            iconLight = when {
                // The checks run top to bottom and the first substring hit wins. For example, the
                // id "settings_search" gets the settings icon. Matching is case-sensitive, so
                // "Home" matches nothing and yields null.
                model.id.contains("settings") -> R.drawable.ic_settings
                model.id.contains("search") -> R.drawable.ic_search
                model.id.contains("home") -> R.drawable.ic_home
                model.id.contains("scan") -> R.drawable.ic_scan
                else -> {
                    null
                }
            },
            iconLightSelected = when {
                // Every icon block repeats the same keyword order. Reordering one block but not
                // the others would give an item mismatched light, dark and selected icons.
                model.id.contains("settings") -> R.drawable.ic_settings_filled
                model.id.contains("search") -> R.drawable.ic_search_filled
                model.id.contains("home") -> R.drawable.ic_home_filled
                model.id.contains("scan") -> R.drawable.ic_scan_filled
                else -> {
                    null
                }
            },
            iconDark = when {
                model.id.contains("settings") -> R.drawable.ic_settings_dark
                model.id.contains("search") -> R.drawable.ic_search_dark
                model.id.contains("home") -> R.drawable.ic_home_dark
                model.id.contains("scan") -> R.drawable.ic_scan_dark
                else -> {
                    null
                }
            },
            iconDarkSelected = when {
                model.id.contains("settings") -> R.drawable.ic_settings_dark_filled
                model.id.contains("search") -> R.drawable.ic_search_dark_filled
                model.id.contains("home") -> R.drawable.ic_home_dark_filled
                model.id.contains("scan") -> R.drawable.ic_scan_dark_filled
                else -> {
                    null
                }
            }
        )
    }
}
