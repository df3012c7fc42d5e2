/*
 * Gives overlay content two camera-based helpers: one turns a LatLng into a screen pixel offset,
 * and the other shifts an element by its own measured size according to an alignment.
 */
package com.solrino.presentation.ui.designsystem.components.interactivemap

import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState

internal class MapOverlayScope(
    private val cameraPositionState: CameraPositionState
) {
    fun Modifier.align(alignment: Alignment) = composed {
        var intSize by remember { mutableStateOf(IntSize.Zero) }
        onSizeChanged {
            intSize = it
        }.offset {
            val point = intSize
            // Aligning the element within a zero-size space gives a negative shift, e.g.
            // Alignment.Center on a 40x20 element yields (-20,-10), centring it on its placement
            // point.
            alignment.align(point, IntSize.Zero, LayoutDirection.Ltr)
        }
    }

    fun LatLng.toPx(): IntOffset {
        // During composition this state read makes the caller recompose after camera moves.
        cameraPositionState.position // Needs to subscribe to change
        val point = cameraPositionState.projection?.toScreenLocation(this)
        // Before the map has a projection the result is IntOffset.Zero.
        return point?.let { IntOffset(it.x, it.y) } ?: IntOffset.Zero
    }
}
