/*
 * Holds the interactive image screen state in a flow that starts as Loading and becomes Loaded
 * when the component first reports its data. Later readiness calls refresh the selected marker's
 * favorite flag from the page use case instead. Handlers for layers, the selector, marker
 * selection and favorite toggles each copy the current Loaded state and do nothing while it is
 * still Loading. Favorite toggles update the state at once, call the favorite use case, and put
 * the previous flag back if that call returns a failure.
 */
package com.solrino.presentation.viewmodel

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solrino.domain.usecase.GetPageUseCase
import com.solrino.domain.usecase.favorite.UpdateFavoriteStateUseCase
import com.solrino.presentation.model.action.ShowExploreCardAction
import com.solrino.presentation.model.component.MarkerItemViewData
import com.solrino.presentation.model.interactiveimage.InteractiveImageFullScreenViewData
import com.solrino.presentation.model.interactiveimage.InteractiveImageLayerViewData
import com.solrino.presentation.model.interactiveimage.InteractiveImagePinViewData
import com.solrino.presentation.ui.analytics.AnalyticEvent
import com.solrino.presentation.ui.analytics.delegate.AnalyticsTrackerDelegate
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class InteractiveImageScreenViewModel(
    private val analyticsTrackerDelegate: AnalyticsTrackerDelegate,
    private val updateFavoriteStateUseCase: UpdateFavoriteStateUseCase,
    private val getGenericPage: GetPageUseCase
) : ViewModel(), AnalyticsTrackerDelegate by analyticsTrackerDelegate {

    /**
     * Screen state is only changed through this flow, and the UI reads it through the read-only
     * view below.
     */
    private val _state = MutableStateFlow<InteractiveImageScreenState>(
        InteractiveImageScreenState.Loading
    )
    val state = _state.asStateFlow()

    @Suppress("CyclomaticComplexMethod")
    private suspend fun getAndUpdateSelectedMarkerFavoriteState() {

        // The refresh needs a Loaded state and a selected marker whose action is a
        // ShowExploreCardAction with content, and otherwise returns quietly.
        val currentState = state.value
        if (currentState !is InteractiveImageScreenState.Loaded) {
            return
        }

        val markerInfo =
            (currentState.selectedMarker?.action as? ShowExploreCardAction)?.content ?: return
        // A marker whose isFavorite is null is never refetched.
        markerInfo.isFavorite?.let {
            getGenericPage.get(markerInfo.sid)
                .map { data ->
                    data.actionBar?.favorite
                }.catch {
                    // A failed request emits false, so the marker is then shown as not favorite
                    // instead of keeping its old flag.
                    Log.e("SolrinoError", "Error updating marker favorite status", it)
                    emit(false)
                }.map { favoriteData ->
                    updateSelectedMarkerFavoriteState(
                        currentState,
                        favoriteData,
                        markerInfo.sid
                    )
                }.firstOrNull()?.let {
                    // Only the first value is used, and the emitted state is built from the
                    // snapshot taken before the request, so it replaces whatever state was set
                    // while the request ran.
                    _state.emit(it)
                }
        }
    }

    /**
     * Returns a copy of the Loaded state with isFavorite set on the selected marker and on every
     * pin, in every layer, whose explore-card sid equals sid.
     */
    private fun updateSelectedMarkerFavoriteState(
        it: InteractiveImageScreenState.Loaded,
        favoriteData: Boolean?,
        sid: String?
    ): InteractiveImageScreenState {
        val selectedMarker = it.selectedMarker
        val markerActionFavoriteUpdated =
            (selectedMarker?.action as? ShowExploreCardAction)?.let {
                it.copy(
                    content = it.content?.copy(
                        isFavorite = favoriteData
                    )
                )
            }
        val updatedMarker = selectedMarker?.copy(
            action = markerActionFavoriteUpdated
        )

        val updatedDataLayers = it.data.layers.map { layer ->
            layer.copy(
                pins = layer.pins.map { pinInLayer ->
                    if (
                        (pinInLayer.action as? ShowExploreCardAction)?.content?.sid == sid
                    ) {
                        pinInLayer.copy(
                            action = markerActionFavoriteUpdated
                        )
                    } else {
                        pinInLayer
                    }
                }
            )
        }

        return it.copy(
            data = it.data.copy(
                layers = updatedDataLayers
            ),
            selectedMarker = updatedMarker
        )
    }

    fun onComponentReady(data: InteractiveImageFullScreenViewData) {
        viewModelScope.launch {
            // The first call turns Loading into Loaded with the given data. Any later call ignores
            // data and only refreshes the selected marker's favorite flag.
            if (_state.value is InteractiveImageScreenState.Loading) {
                _state.update {
                    InteractiveImageScreenState.Loaded(
                        data = data
                    )
                }
            } else if (_state.value is InteractiveImageScreenState.Loaded) {
                getAndUpdateSelectedMarkerFavoriteState()
            }
        }
    }

    fun onLayerSelected(layer: InteractiveImageLayerViewData) {
        (state.value as? InteractiveImageScreenState.Loaded)?.let { loaded ->
            _state.update {
                val newPage = loaded.copy(
                    selectedLayerIndex = loaded.data.layers.indexOf(layer),
                    isLayerSelectorOpened = !loaded.isLayerSelectorOpened
                )
                newPage
            }
        }
    }

    fun onLayerSelectorClicked() {
        (state.value as? InteractiveImageScreenState.Loaded)?.let { loaded ->
            _state.update {
                loaded.copy(
                    isLayerSelectorOpened = !loaded.isLayerSelectorOpened
                )
            }
        }
    }

    fun onMarkerFavoriteClicked(marker: MarkerItemViewData) {
        val currentState = _state.value
        val isFavorite = marker.isFavorite
        // Markers with a null isFavorite are ignored. For example, true becomes false in the state
        // right away, the use case is called with false, and on failure the state is rebuilt from
        // the earlier snapshot with true.
        if (isFavorite != null && currentState is InteractiveImageScreenState.Loaded) {
            viewModelScope.launch {
                _state.emit(
                    updateSelectedMarkerFavoriteState(currentState, !isFavorite, marker.sid)
                )
                val result = updateFavoriteStateUseCase.execute(marker.sid, !isFavorite)
                result.exceptionOrNull()?.let {
                    // Handle exception
                    _state.emit(
                        updateSelectedMarkerFavoriteState(
                            currentState,
                            isFavorite,
                            marker.sid
                        )
                    )
                }
            }
        }
    }

    fun onMarkerSelected(marker: InteractiveImagePinViewData) {
        (state.value as? InteractiveImageScreenState.Loaded)?.let { loaded ->
            _state.update {
                loaded.copy(
                    selectedMarker = marker
                )
            }
            // Tracking happens only when the state is Loaded, after the selection is stored.
            onTrackEvent(AnalyticEvent.SelectComponent(marker.analytics))
        }
    }

    fun onMarkerUnselected() {
        (state.value as? InteractiveImageScreenState.Loaded)?.let { loaded ->
            _state.update {
                // Only the selection is cleared. Favorite changes already written into the pins
                // stay.
                loaded.copy(
                    selectedMarker = null
                )
            }
        }
    }
}
