/*
 * Checks whether a transition segment runs from the given initial state to the given target state,
 * comparing each by equals.
 */
package app.animation

import androidx.compose.animation.core.Transition

fun matchesSegment(
    segment: Transition.Segment<*>,
    initialState: Any?,
    targetState: Any?,
): Boolean {
    return initialState == segment.initialState && targetState == segment.targetState
}
