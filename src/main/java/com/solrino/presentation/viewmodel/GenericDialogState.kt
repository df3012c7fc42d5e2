/*
 * Models a dialog as either hidden or shown with its ShowDialogAction.
 */
package com.solrino.presentation.viewmodel

import com.solrino.presentation.model.action.ShowDialogAction

sealed class GenericDialogState {
    object Hidden : GenericDialogState()
    data class Shown(val action: ShowDialogAction) : GenericDialogState()
}
