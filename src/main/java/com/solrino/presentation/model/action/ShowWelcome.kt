/*
 * Requests the welcome screen, with allowBackNavigation false unless the caller sets it.
 */
package com.solrino.presentation.model.action

data class ShowWelcome(val allowBackNavigation: Boolean = false) : GlobalAction()
