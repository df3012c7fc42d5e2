/*
 * Reports an item's size, window bounds and the host view's visible rectangle to a remembered
 * ImpressionState after every layout pass. It calls the callback each time that state's
 * viewableImpressionFlow emits true.
 */
package com.solrino.presentation.ui.designsystem.util.impression

import android.graphics.Rect as ViewRect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalView

/**
 * Calls [onImpression] each time the item has stayed visible long enough (see [ImpressionState]).
 */
fun Modifier.impression(impressionId: Any, onImpression: () -> Unit): Modifier = composed {
    val coroutineScope = rememberCoroutineScope()
    val impressionState = remember { ImpressionState(coroutineScope) }
    val view = LocalView.current
    // The running collector always calls the latest lambda, so a new onImpression does not restart
    // collection.
    val currentOnImpression by rememberUpdatedState(onImpression)
    // A new impressionId cancels the old collection and starts a fresh one on the same state.
    LaunchedEffect(impressionState, impressionId) {
        impressionState.viewableImpressionFlow.collect { visible ->
            if (visible) currentOnImpression()
        }
    }
    // The host view's visible area is read again on every layout pass and converted to a Compose
    // Rect.
    onGloballyPositioned { coordinates ->
        val viewRect = ViewRect().also { view.getGlobalVisibleRect(it) }
        impressionState.onLayoutCoordinatesChange(
            key = impressionId,
            size = coordinates.size,
            boundsRect = coordinates.boundsInWindow(),
            composeViewRect = Rect(
                viewRect.left.toFloat(), viewRect.top.toFloat(), viewRect.right.toFloat(), viewRect.bottom.toFloat()
            ),
        )
    }
}
