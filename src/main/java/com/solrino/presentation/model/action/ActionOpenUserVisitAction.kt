package com.solrino.presentation.model.action

/**
 * The id is private, so callers can't read it. It still counts in equals and toString. The
 * analytic event defaults to None.
 */
data class ActionOpenUserVisitAction(private val id: String) : GlobalAction()
