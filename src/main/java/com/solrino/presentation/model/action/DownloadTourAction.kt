/*
 * Asks to download a tour in one language; the event stays None.
 */
package com.solrino.presentation.model.action

data class DownloadTourAction(val tour: String, val language: String) : GlobalAction()
