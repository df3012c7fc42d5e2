/*
 * Reports a tab click by its label; the analytic event stays None.
 */
package com.solrino.presentation.model.action

data class ClickTab(val tabLabel: String) : GlobalAction()
