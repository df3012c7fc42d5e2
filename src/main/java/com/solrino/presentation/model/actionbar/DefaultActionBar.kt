/*
 * Action bar variant that carries the ordered favorite and share actions built for the page.
 */
package com.solrino.presentation.model.actionbar

import com.solrino.presentation.model.action.GlobalAction

data class DefaultActionBar(
    val actions: List<GlobalAction>
) : ActionBarViewData()
