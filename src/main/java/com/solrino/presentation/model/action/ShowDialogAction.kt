/*
 * Describes a dialog to show, with an optional icon, a title, a message and buttons, and hands its
 * analytic event up to GlobalAction.
 */
package com.solrino.presentation.model.action

import com.solrino.presentation.model.component.ButtonComponentViewData
import com.solrino.presentation.ui.analytics.AnalyticEvent
import com.solrino.presentation.ui.designsystem.theme.Icon

data class ShowDialogAction(
    override val analyticEvent: AnalyticEvent,
    val icon: Icon?,
    val title: String,
    val message: String,
    val buttons: List<ButtonComponentViewData>
) : GlobalAction(analyticEvent)
