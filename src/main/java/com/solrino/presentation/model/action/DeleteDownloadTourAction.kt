/*
 * Asks to delete a downloaded tour in one language; the event stays None.
 */
package com.solrino.presentation.model.action

data class DeleteDownloadTourAction(val tour: String, val language: String) : GlobalAction()
