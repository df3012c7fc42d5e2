package com.solrino.presentation.model.action

/**
 * Opens the CS ASMR loading page. Carries no data, so one shared instance serves every use.
 */
object OpenCSAsmrLoadingAction : GlobalAction()
