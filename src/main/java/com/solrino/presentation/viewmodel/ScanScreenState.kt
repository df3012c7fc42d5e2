/*
 * The scan screen is requesting, has lost connection, or has loaded with a GlobalAction.
 */
package com.solrino.presentation.viewmodel

import com.solrino.presentation.model.action.GlobalAction

sealed class ScanScreenState {
    data class Loaded(val action: GlobalAction) : ScanScreenState()

    object LostConnection : ScanScreenState()

    object Requesting : ScanScreenState()
}
