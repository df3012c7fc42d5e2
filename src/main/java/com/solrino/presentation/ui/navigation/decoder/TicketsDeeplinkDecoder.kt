/*
 * Shows a centred loading indicator while the view model decodes the deep link, and passes each
 * action it emits to onAction.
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
fun TicketsDeeplinkDecoder(
    model: TicketsDeeplinkDecoderViewModel = hiltViewModel(),
    onAction: (GlobalAction) -> Unit,
) {
    // The constant key starts collection once, when the screen enters composition. Recomposition
    // does not restart it, and leaving composition cancels it.
    LaunchedEffect(true) {
        model.action.collect { onAction.invoke(it) }
    }
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        LoadingIndicator()
    }
}
