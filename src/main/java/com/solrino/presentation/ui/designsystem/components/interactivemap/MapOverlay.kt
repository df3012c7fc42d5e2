/*
 * Fills the available space with a Box and runs the overlay content inside a MapOverlayScope built
 * on the given camera state, so children can place themselves by map coordinates.
 */
package com.solrino.presentation.ui.designsystem.components.interactivemap

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.google.maps.android.compose.CameraPositionState

@Composable
internal fun MapOverlay(
    modifier: Modifier = Modifier,
    cameraPositionState: CameraPositionState,
    content: @Composable MapOverlayScope.() -> Unit
) {
    Box(modifier = modifier.fillMaxSize()) {
        MapOverlayScope(cameraPositionState).content()
    }
}
