package com.solrino.presentation.ui.features

import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import com.solrino.presentation.ui.features.snackbar.VABeaconsSnackbar

/** A composable that displays the [SolrinoApp] `Snackbar` host.
 *  Snackbars whose message is `va_beacons_snackbar` are shown as [VABeaconsSnackbar].
 *  @param snackbarHostState the material3 [SnackbarHostState] whose snackbars are shown.
 *  @param materialHostState the material host state passed in by the scaffold; it is not used.
 **/
@Composable
fun SolrinoAppSnackbarHost(
    materialHostState: androidx.compose.material.SnackbarHostState,
    snackbarHostState: SnackbarHostState,
) {
    androidx.compose.material3.SnackbarHost(
        hostState = snackbarHostState
    ) { snackbarData ->

        if (snackbarData.visuals.message == "va_beacons_snackbar") {
            VABeaconsSnackbar {
                // Dismissing the current data closes the visible snackbar and resumes its pending
                // showSnackbar call.
                snackbarHostState.currentSnackbarData?.dismiss()
            }
        }
    }
}
