/*
 * Drives an image-scanning screen: frames come in through onSearchImageProvided, are searched one
 * at a time, and each outcome becomes a ScanScreenState that the UI observes alongside a growing
 * text log. A Mutex serves as a busy flag rather than guarding a critical section, so frames that
 * arrive while a search runs, or after a result is found, are dropped. A separate coroutine
 * collects network availability and moves the state between Requesting and LostConnection without
 * touching a Loaded result. After a result has been shown, onPageReady must be called to release
 * the lock and resume scanning.
 */
package com.solrino.presentation.viewmodel

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solrino.domain.usecase.GetNearbyVenueIdUseCase
import com.solrino.domain.usecase.GetNetworkAvailabilityUseCase
import com.solrino.domain.usecase.GetPaginatedResultsUseCase
import com.solrino.domain.usecase.SearchImageUseCase
import com.solrino.presentation.model.action.toGlobalAction
import com.solrino.presentation.ui.analytics.AnalyticEvent
import com.solrino.presentation.ui.analytics.AnalyticScreen
import com.solrino.presentation.ui.analytics.delegate.AnalyticsTrackerDelegate
import java.util.Calendar
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex

/**
 * Tracking calls such as onTrackScreen go to the injected delegate through interface delegation,
 * so this ViewModel exposes the same tracking API to its callers.
 */
class ScanViewModel(
    private val searchImage: SearchImageUseCase,
    private val getPaginatedResults: GetPaginatedResultsUseCase,
    getNearbyVenueId: GetNearbyVenueIdUseCase,
    private val getNetworkAvailabilityUseCase: GetNetworkAvailabilityUseCase,
    private val analyticsTrackerDelegate: AnalyticsTrackerDelegate
) : ViewModel(),
    AnalyticsTrackerDelegate by analyticsTrackerDelegate {

    /**
     * Starts in Requesting, the only state in which new frames are accepted.
     */
    private val _state: MutableStateFlow<ScanScreenState> = MutableStateFlow(ScanScreenState.Requesting)
    val state: StateFlow<ScanScreenState> = _state.asStateFlow()

    /**
     * Each log line is added by building a new list, so the StateFlow emits a fresh instance for
     * every entry; entries are never removed.
     */
    private val _logState = MutableStateFlow(listOf(""))
    val logState: StateFlow<List<String>> = _logState.asStateFlow()

    /**
     * Numbers frames for the log and is passed to the search as a string; it is reset to 0 on a
     * hit, so if frames 1 and 2 miss and frame 3 hits, the next frame is numbered 1 again.
     */
    private var imageCounter = AtomicInteger()

    /**
     * Held from the start of a search until the search misses or fails; after a hit it stays held
     * until onPageReady, which blocks new frames.
     */
    private val mutex = Mutex()

    private var lastResultId: String? = null

    private var connectivityJob: Job? = null

    init {
        // The screen event carries the venue id, read once at construction.
        onTrackScreen(AnalyticScreen.ScanScreen(getNearbyVenueId.get()))
        getConnectivity()
    }

    private fun getConnectivity() {
        // Cancelling first keeps a single collector alive, so a retry restarts the availability
        // stream instead of adding a second one.
        connectivityJob?.cancel()
        connectivityJob = viewModelScope.launch {
            getNetworkAvailabilityUseCase.execute()
                .collect { hasInternetConnection ->
                    onConnectionChanged(hasInternetConnection)
                }
        }
    }

    private fun onConnectionChanged(hasInternetConnection: Boolean) {
        viewModelScope.launch {
            // Loaded is kept whatever the network does; a true value moves LostConnection back to
            // Requesting, a false value moves Requesting to LostConnection, and every other pair
            // leaves the state unchanged.
            _state.update {
                when (it) {
                    is ScanScreenState.Loaded -> it
                    ScanScreenState.LostConnection ->
                        if (hasInternetConnection) ScanScreenState.Requesting else it
                    ScanScreenState.Requesting ->
                        if (hasInternetConnection) it else ScanScreenState.LostConnection
                }
            }
        }
    }

    fun onLostConnectionRetry() {
        getConnectivity()
    }

    fun onNavigateToResult() {
        _state.update { ScanScreenState.Requesting }
        super.onCleared()
    }

    fun onPageReady() {
        lastResultId = null
        // Releases the lock left held by a hit; the isLocked check avoids unlocking a free Mutex,
        // which throws IllegalStateException.
        if (mutex.isLocked) mutex.unlock()
        _state.update { ScanScreenState.Requesting }
    }

    fun onSearchImageProvided(image: ByteArray, centerImage: ByteArray?){
        // Frames are ignored unless the state is Requesting and no search holds the lock, so
        // frames arriving during a search are dropped rather than queued.
        if (_state.value !is ScanScreenState.Requesting || mutex.isLocked) return
        viewModelScope.launch {
            if (!mutex.isLocked) {
                mutex.lock()
            }
            val currentImage = imageCounter.incrementAndGet().toString()
            val time = Calendar.getInstance().time.toString()
            // The log keeps the date string minus its first ten characters.
            val currentTime = time.trimIndent().drop(10)
            Log.d("SCANNER", "Image $currentImage sent at $currentTime")
            _logState.update { currentState ->
                val newState = mutableListOf<String>()
                newState.addAll(currentState)
                newState.add("Image $currentImage sent at $currentTime")
                newState
            }

            try {
                // Only the first value of the search flow is used; a flow that completes empty
                // makes first() throw, which lands in the catch block.
                val pageResult = searchImage.search(image, centerImage, currentImage).first()
                val finishTime = Calendar.getInstance().time.toString()
                val finishCurrentTime = finishTime.trimIndent().drop(10)

                // A page action means a hit, giving Loaded with the action converted by
                // toGlobalAction; no action means a miss, and the screen keeps requesting.
                val type: ScanScreenState = if (pageResult.action != null) {
                    Log.d("SCANNER", "Result page found for image $currentImage at $finishCurrentTime")
                    _logState.update { currentState ->
                        val newState = mutableListOf<String>()
                        newState.addAll(currentState)
                        newState.add("Result page found for image $currentImage at $finishCurrentTime")
                        newState
                    }

                    imageCounter.set(0)

                    ScanScreenState.Loaded(
                        pageResult.action.toGlobalAction()
                    )
                } else {
                    Log.d("SCANNER", "Result not found for image $currentImage at $finishCurrentTime")
                    _logState.update { currentState ->
                        val newState = mutableListOf<String>()
                        newState.addAll(currentState)
                        newState.add("Result not found for image $currentImage at $finishCurrentTime")
                        newState
                    }
                    ScanScreenState.Requesting
                }

                // isPublished is true exactly when the search produced a Loaded state.
                sendScanResultAnalytics(
                    type !is ScanScreenState.Requesting,
                    pageResult.analytics,
                    pageResult.scanHitUnpublishedAnalytics
                )

                // The state is emitted before any unlock, so when the mutex is free again the
                // guard at the top of this method already reads the new outcome.
                _state.emit(type)
                // A found result keeps the lock until onPageReady releases it
                if (mutex.isLocked) {
                    if (type is ScanScreenState.Requesting) {
                        mutex.unlock()
                    }
                }
            } catch (error: Exception) {
                // On any exception the failure is logged with its message, no state is emitted and
                // the lock is released, so the next frame is accepted if the state is still
                // Requesting.
                val timeCatch = Calendar.getInstance().time.toString()
                val currentTimeCatch = timeCatch.trimIndent().drop(10)
                Log.d("SCANNER", "Caught error for image $currentImage at $currentTimeCatch : ${error.message}")
                _logState.update { currentState ->
                    val newState = mutableListOf<String>()
                    newState.addAll(currentState)
                    newState.add("Caught error for image $currentImage at $currentTimeCatch : ${error.message}")
                    newState
                }
                if (mutex.isLocked) {
                    mutex.unlock()
                }
            }
        }
    }

    /**
     * Always records one found or not-found event with the result's analytics, plus a second event
     * only when the unpublished-hit map is non-empty.
     */
    private fun sendScanResultAnalytics(
        isPublished: Boolean,
        analytics: Map<String, String>,
        unpublishedAnalytics: Map<String, String>
    ) {
        val event = if (isPublished) AnalyticEvent.ScanRecognitionFound(analytics)
        else AnalyticEvent.ScanRecognitionNotFound(analytics)

        analyticsTrackerDelegate.onTrackEvent(event)

        if (unpublishedAnalytics.isNotEmpty()) {
            analyticsTrackerDelegate.onTrackEvent(
                AnalyticEvent.ScanRecognitionHitUnpublished(
                    unpublishedAnalytics
                )
            )
        }
    }
}
