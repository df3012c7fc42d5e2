/*
 * One-off actions for the bespoke tour screen, with GoBack the only one.
 */
package com.solrino.presentation.viewmodel.personalization

sealed class BespokeTourPageAction {
    object GoBack : BespokeTourPageAction()
}
