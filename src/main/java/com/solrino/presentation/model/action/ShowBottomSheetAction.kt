/*
 * Holds a list of ComponentViewData; forceDarkMode defaults to false, so components alone must be
 * passed by name.
 */
package com.solrino.presentation.model.action

import com.solrino.presentation.model.component.ComponentViewData

data class ShowBottomSheetAction(
    val forceDarkMode: Boolean = false,
    val components: List<ComponentViewData>
) : GlobalAction()
