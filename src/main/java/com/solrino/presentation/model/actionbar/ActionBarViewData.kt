/*
 * Converts a domain ActionBarModel into one of two action bar view shapes, or returns null when
 * there is no model. A model with a search bar becomes a StaticSearchableActionBar. Any other
 * model becomes a DefaultActionBar, whose action list is built by getActionsFromActionBar. The
 * page id and page analytics are passed down so each favorite or share action carries the page's
 * id and analytics in its event.
 */
package com.solrino.presentation.model.actionbar

import com.solrino.domain.model.bar.ActionBarModel
import com.solrino.presentation.model.action.AddToFavoriteAction
import com.solrino.presentation.model.action.GlobalAction
import com.solrino.presentation.model.action.NoAction
import com.solrino.presentation.model.action.RemoveFromFavoriteAction
import com.solrino.presentation.model.action.ShareUrlAction
import com.solrino.presentation.model.action.toGlobalAction
import com.solrino.presentation.ui.analytics.AnalyticEvent

sealed class ActionBarViewData{
    companion object{
        fun from(
            pageId: String,
            actionBar: ActionBarModel?,
            pageAnalytics: Map<String, String>
        ): ActionBarViewData? {
            if(actionBar == null) return null

            val hasSearchBar = actionBar.searchBar != null

            // The search bar takes priority, so when one is present the model's favorite and share
            // fields are ignored.
            return when {
                hasSearchBar -> {
                    // A missing placeholder or search action falls back to a default, so the bar
                    // is still built.
                    StaticSearchableActionBar(
                        hint = actionBar.searchBar?.placeHolder ?: "",
                        action = actionBar.searchBar?.action?.toGlobalAction() ?: NoAction
                    )
                }

                else -> {
                    DefaultActionBar(
                        actions = getActionsFromActionBar(
                            pageId = pageId,
                            actionBar = actionBar,
                            pageAnalytics = pageAnalytics
                        )
                    )
                }
            }
        }

        private fun getActionsFromActionBar(
            pageId: String,
            actionBar: ActionBarModel?,
            pageAnalytics: Map<String, String>
        ): List<GlobalAction> {
            val result = arrayListOf<GlobalAction>()

            actionBar?.let {
                // The favorite flag has three states. When it is true the page is already a
                // favorite and the remove action is offered. When it is false the add action is
                // offered. When it is null no favorite action is added.
                when(it.favorite) {
                    true -> result.add(
                        RemoveFromFavoriteAction(
                            analyticEvent = AnalyticEvent.RemoveFavorite(pageAnalytics),
                            id = pageId
                        )
                    )
                    false -> result.add(
                        AddToFavoriteAction(
                            analyticEvent = AnalyticEvent.AddFavorite(pageAnalytics),
                            id = pageId
                        )
                    )
                    null -> Unit
                }
                // Share is appended after favorite, so the order is fixed. For example, favorite =
                // false with a share URL gives [AddToFavoriteAction, ShareUrlAction]. A null flag
                // with no URL gives an empty list.
                actionBar.shareUrl?.let{ shareUrl ->
                    result.add(ShareUrlAction(
                        analyticEvent = AnalyticEvent.Share(pageAnalytics),
                        url = shareUrl
                    ))
                }
            }

            return result
        }
    }
}
