/*
 * Shows a snackbar on the given host for each ShowVABeaconsSnackBar action and ignores other
 * SnackBarAction values. emit suspends until that snackbar is dismissed.
 */
package com.solrino.presentation.ui.features

import androidx.compose.material3.SnackbarHostState
import com.solrino.presentation.viewmodel.SnackBarAction
import kotlinx.coroutines.flow.FlowCollector

internal class SolrinoSnackBarCollector(
    private val snackbarHostState: SnackbarHostState,
) : FlowCollector<SnackBarAction> {
    override suspend fun emit(action: SnackBarAction) {
        if (action == SnackBarAction.ShowVABeaconsSnackBar) {
            snackbarHostState.showSnackbar(
                message = "va_beacons_snackbar"
            )
        }
    }
}
