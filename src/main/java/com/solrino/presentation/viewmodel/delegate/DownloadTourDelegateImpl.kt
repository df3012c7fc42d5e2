/*
 * Runs a tour download as a small state machine exposed as a flow. Starting a download asks the
 * caller to check the network. A report of no Wi-Fi moves to a confirmation state, while Wi-Fi or
 * a confirmed data network starts the download, whose progress becomes Downloading states.
 * Completion, failure, decline and cancellation return to Idle, and failure or cancellation also
 * deletes partial files. useScope must be called before the action methods, which launch
 * coroutines in that scope.
 */
package com.solrino.presentation.viewmodel.delegate

import android.util.Log
import com.solrino.domain.model.player.DownloadProgressModel
import com.solrino.domain.usecase.tour.DeleteDownloadTourUseCase
import com.solrino.domain.usecase.tour.DownloadTourUseCase
import com.solrino.presentation.ui.analytics.AnalyticEvent
import com.solrino.presentation.ui.analytics.delegate.AnalyticsTrackerDelegate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.catch

class DownloadTourDelegateImpl(
    private val downloadTourUseCase: DownloadTourUseCase,
    private val deleteDownloadTourUseCase: DeleteDownloadTourUseCase,
    private val analyticsTrackerDelegate: AnalyticsTrackerDelegate,
) : DownloadTourDelegate {

    /**
     * Being lateinit, any action called before useScope throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var scope: CoroutineScope
    /**
     * Reference to the latest download coroutine, reassigned on each start and used by
     * onCancelDownload.
     */
    private var downloadJob: Job? = null

    /**
     * As a StateFlow it conflates values and skips emissions equal to the current state.
     */
    private val _state = MutableStateFlow<DownloadTourState>(DownloadTourState.Idle)

    override fun useScope(scope: CoroutineScope) {
        this.scope = scope
    }

    override fun onStartTourDownload(tourId: String, language: String) {
        scope.launch {
            analyticsTrackerDelegate.onTrackEvent(
                AnalyticEvent.TourDownloadStart(tourId, language),
            )
            _state.emit(DownloadTourState.CheckNetworkAvailable(tourId, language))
        }
    }

    override fun onNetworkAvailableResult(tourId: String, language: String, isWifiAvailable: Boolean) {
        scope.launch {
            if (!isWifiAvailable) {
                _state.emit(DownloadTourState.NetworkConfirmation(tourId, language))
            } else {
                startDownloadingTour(tourId, language)
            }
        }
    }

    override fun onConfirmUsingDataNetwork(tourId: String, language: String) {
        startDownloadingTour(tourId, language)
    }

    override fun onDeclineUsingDataNetwork() {
        scope.launch {
            _state.emit(DownloadTourState.Idle)
        }
    }

    private fun startDownloadingTour(tourId: String, language: String) {
        downloadJob =
            scope.launch {
                // catch only handles exceptions from the upstream download flow, not from the
                // collect block below.
                downloadTourUseCase.download(tourId, language).catch { e ->
                    Log.e("AppViewModel", "Download failed", e)
                    // Deletion launches its own coroutine, so Idle is emitted without waiting for
                    // the files to be removed.
                    onDeleteDownloadedTour(tourId, language)
                    _state.emit(DownloadTourState.Idle)
                }.collect { model ->
                    if (model == DownloadProgressModel.Done) {
                        analyticsTrackerDelegate.onTrackEvent(
                            AnalyticEvent.TourDownloadComplete(tourId, language),
                        )
                        _state.emit(DownloadTourState.Idle)
                    } else if (model is DownloadProgressModel.InProgress) {
                        _state.emit(
                            DownloadTourState.Downloading(
                                tourId = tourId,
                                language = language,
                                progress = model.current.toFloat() / model.total,
                            ),
                        )
                    }
                }
            }
    }

    override fun onCancelDownload() {
        scope.launch {
            try {
                (_state.value as? DownloadTourState.Downloading)?.let {
                    downloadJob?.cancelAndJoin()
                    // Partially downloaded files are removed once the download job is really cancelled
                    if (downloadJob?.isCancelled == true) {
                        onDeleteDownloadedTour(it.tourId, it.language)
                    }
                }
            } catch (e: Exception) {
                Log.e("AppViewModel", "Download cancellation failed", e)
            } finally {
                // Runs even if cancelling or deleting throws, so the state always leaves
                // Downloading.
                _state.emit(DownloadTourState.Idle)
            }
        }
    }

    override fun onDeleteDownloadedTour(tourId: String, language: String) {
        scope.launch {
            // Failures are only logged, and a remove event is tracked for each value the delete
            // flow emits.
            deleteDownloadTourUseCase.delete(tourId, language).catch {
                Log.e("AppViewModel", "Delete download failed", it)
            }.collect {
                analyticsTrackerDelegate.onTrackEvent(AnalyticEvent.TourDownloadRemove(tourId, language))
            }
        }
    }

    /**
     * Read-only view; new collectors receive the current state at once.
     */
    override fun getDownloadTourState(): SharedFlow<DownloadTourState> = _state.asSharedFlow()
}
