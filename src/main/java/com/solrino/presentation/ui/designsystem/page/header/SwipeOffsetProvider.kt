/*
 * Function object that reads SwipeableState's current offset on every invocation, so each call
 * returns the live value instead of one captured earlier.
 */
package com.solrino.presentation.ui.designsystem.page.header

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.SwipeableState

@OptIn(ExperimentalMaterialApi::class)
class SwipeOffsetProvider(
    private val swipeableState: SwipeableState<States>
) : () -> Float {
    override fun invoke(): Float {
        return swipeableState.offset.value
    }
}
