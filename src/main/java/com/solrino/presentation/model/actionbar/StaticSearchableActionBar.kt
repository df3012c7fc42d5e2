/*
 * Action bar variant holding a search hint and the action tied to the search bar.
 */
package com.solrino.presentation.model.actionbar

import com.solrino.presentation.model.action.GlobalAction

data class StaticSearchableActionBar(
    val hint: String,
    val action: GlobalAction
) : ActionBarViewData()
