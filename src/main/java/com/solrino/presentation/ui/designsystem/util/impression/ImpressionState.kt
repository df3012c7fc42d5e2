/*
 * Reports viewable impressions for keyed items: each layout change stores the item's size, bounds
 * and container bounds, and when enough of the item shows, a countdown coroutine starts. After
 * impressionDurationMs it checks visibility again against the latest stored bounds and emits the
 * result on viewableImpressionFlow. A key has at most one countdown at a time, and the countdown
 * removes itself through onDispose when it completes or is cancelled.
 */
package com.solrino.presentation.ui.designsystem.util.impression

import android.annotation.SuppressLint
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.unit.IntSize
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class ImpressionState(
    coroutineScope: CoroutineScope,
    impressionDurationMs: Long = 100,
    visibleRatio: Float = .1f
) {

    private val impressionDurationMs: Long = impressionDurationMs
    private val visibleRatio: Float = visibleRatio
    private val coroutineScope = coroutineScope

    /**
     * With no replay or buffer, emit suspends until every current collector has taken the value,
     * and a value emitted while nothing collects is dropped.
     */
    private val mutableViewableImpressionFlow: MutableSharedFlow<Boolean> = MutableSharedFlow()
    val viewableImpressionFlow: Flow<Boolean> = mutableViewableImpressionFlow.asSharedFlow()

    /**
     * Concurrent because a completion handler may run on whichever thread finishes the job, not
     * the one delivering layout callbacks.
     */
    @SuppressLint("NewApi")
    private val impressionsInProgress = ConcurrentHashMap<Any, Job>()

    @SuppressLint("NewApi")
    private val itemBoundsMap = ConcurrentHashMap<Any, ItemBounds>()

    /**
     * compute whether enough of the item bounds lies inside the compose view bounds
     *
     * @return true if the visible part of the item reaches [visibleRatio]
     */
    private fun isVisible(itemBounds: ItemBounds?, visibleRatio: Float): Boolean {
        if (itemBounds == null) return false
        val width = itemBounds.size.width
        val height = itemBounds.size.height

        val itemAreaSize: Float = (width * height).toFloat()

        // Overlap of the two rects, for example item (0,0,100,100) in container (0,50,100,1000)
        // gives a 100 by 50 overlap, 5000 of 10000, ratio 0.5, which passes the default 0.1.
        val intersectedTop = max(itemBounds.boundsRect.top, itemBounds.composeViewRect.top)
        val intersectedBottom =
            min(itemBounds.boundsRect.bottom, itemBounds.composeViewRect.bottom)
        val intersectedLeft = max(itemBounds.boundsRect.left, itemBounds.composeViewRect.left)
        val intersectedRight = min(itemBounds.boundsRect.right, itemBounds.composeViewRect.right)

        val height1 = intersectedBottom - intersectedTop
        val width1 = intersectedRight - intersectedLeft
        // A negative extent means the rects do not overlap at all.
        if (height1 < 0 || width1 < 0) {
            return false
        }

        val intersected: Float = width1 * height1
        val currentRatio = intersected / itemAreaSize
        val visible = currentRatio >= visibleRatio

        return visible
    }

    private fun startImpressionCountDown(key: Any) {
        val countDown: Job = coroutineScope.launch {
            delay(impressionDurationMs)
            // Reads the bounds stored at the end of the delay, not those present when the
            // countdown began, so an item scrolled away meanwhile emits false.
            val impression = isVisible(itemBoundsMap[key], visibleRatio)
            mutableViewableImpressionFlow.emit(impression)
        }
        // Runs on normal finish and on cancellation, freeing the key so the next layout change can
        // start a fresh countdown.
        countDown.invokeOnCompletion { onDispose(key) }
        impressionsInProgress[key] = countDown
    }

    /**
     * Cancels and forgets any pending countdown for the key; its stored bounds stay in
     * itemBoundsMap.
     */
    fun onDispose(key: Any) {
        val impressionJob = impressionsInProgress[key]
        impressionJob?.cancel()
        impressionsInProgress.remove(key)
    }

    /**
     * This method should be called when there is a layout coordinate change.
     *
     * @param key unique identifier
     * @param size the size of the tracked composable
     * @param boundsRect the bounds of the tracked composable
     * @param composeViewRect the bounds of the container used for clipping
     */
    fun onLayoutCoordinatesChange(
        key: Any,
        size: IntSize,
        boundsRect: Rect,
        composeViewRect: Rect,
    ) {
        val bounds = itemBoundsMap[key]?.copy(
            size = size,
            boundsRect = boundsRect,
            composeViewRect = composeViewRect
        ) ?: ItemBounds(
            size = size,
            boundsRect = boundsRect,
            composeViewRect = composeViewRect
        )
        itemBoundsMap[key] = bounds

        // While a countdown runs, layout changes only refresh the bounds it will read.
        if (impressionsInProgress.containsKey(key)) {
            return
        }

        if (isVisible(itemBoundsMap[key], visibleRatio)) {
            startImpressionCountDown(key)
        } else onDispose(key)
    }

    companion object
}
