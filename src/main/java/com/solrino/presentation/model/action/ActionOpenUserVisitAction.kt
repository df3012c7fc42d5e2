package com.solrino.presentation.model.action

/**
 * The id counts in equals and toString. The analytic event defaults to None.
 */
data class ActionOpenUserVisitAction(val id: String) : GlobalAction()
