/*
 * Shows a centered loading indicator while the view model decodes a QR deeplink, and passes each
 * action the view model emits to the onAction callback.
 */
package com.solrino.presentation.ui.navigation.decoder

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import com.solrino.presentation.model.action.GlobalAction
import com.solrino.presentation.ui.designsystem.view.loading.LoadingIndicator

@Composable
fun QRDeeplinkDecoder(
    model: QRDeeplinkDecoderViewModel = hiltViewModel(),
    onAction: (GlobalAction) -> Unit
) {
    // Keyed on a constant, collection starts once on first composition and stops when the
    // composable leaves, so recomposition does not restart it.
    LaunchedEffect(true) {
        model.action.collect { action ->
            onAction(action)
        }
    }

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        LoadingIndicator()
    }
}
