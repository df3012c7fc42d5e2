package com.solrino.presentation.model.action

/**
 * Action to launch Bespoke Tour Creator flow from the Experience experienceID
 */
data class OpenBespokeTourCreator(val experienceID: String) : GlobalAction()
