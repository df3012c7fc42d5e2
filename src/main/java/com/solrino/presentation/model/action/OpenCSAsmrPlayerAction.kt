package com.solrino.presentation.model.action

/**
 * Opens the CS ASMR player page. Carries no data, so one shared instance serves every use.
 */
object OpenCSAsmrPlayerAction : GlobalAction()
