/*
 * Loads the saved map filters into a state flow, lets the sheet swap single filters in place by
 * id, and writes the whole list back when the user applies them. onInitialized fills topFilters,
 * onMapFilterClicked edits it, and onApplyMapFiltersClicked reads it, so apply sends whatever the
 * list holds at that moment.
 */
package com.solrino.presentation.viewmodel

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solrino.domain.usecase.FetchSelectedMapFiltersUseCase
import com.solrino.domain.usecase.UpdateSelectedMapFiltersUseCase
import com.solrino.presentation.model.component.MapFilterViewData
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch

class ExploreMapBottomSheetViewModel(
    private val updateSelectedMapFilters: UpdateSelectedMapFiltersUseCase,
    private val fetchSelectedMapFiltersUseCase: FetchSelectedMapFiltersUseCase
) : ViewModel() {

    private val _topFilters = MutableStateFlow(emptyList<MapFilterViewData>())
    val topFilters: StateFlow<List<MapFilterViewData>> = _topFilters.asStateFlow()

    private val _canDismissBottomSheet = MutableSharedFlow<Boolean>()
    val canDismissBottomSheet: SharedFlow<Boolean> = _canDismissBottomSheet.asSharedFlow()

    fun onInitialized() {
        viewModelScope.launch {
            // Each list from the use case is converted to view data and pushed straight into
            // _topFilters; if the upstream flow fails, the list becomes empty and collection ends.
            fetchSelectedMapFiltersUseCase.execute()
                .map { database ->
                    database.map { MapFilterViewData.from(it) }
                }
                .catch {
                    Log.d("ExploreMapBottomSheetViewModel", "Explore Map Filters Failed To Load")
                    emit(emptyList())
                }.collect(_topFilters)
        }
    }

    fun onMapFilterClicked(selectedFilter: MapFilterViewData) {
        // Rebuilds the list with the matching entry replaced, and retries if _topFilters changed
        // between the read and the write; selectedFilter's id must already be in the list.
        do {
            val old = _topFilters.value
            val new = old.toMutableList().apply {
                set(
                    index = indexOf(old.find { it.id == selectedFilter.id }),
                    element = selectedFilter
                )
            }
        } while (!_topFilters.compareAndSet(old, new))
    }

    fun onApplyMapFiltersClicked() {
        viewModelScope.launch {
            updateSelectedMapFilters.execute(topFilters.value.map { it.toDomainModel() })
                .onCompletion { _canDismissBottomSheet.emit(true) }
                .collect()
        }
    }
}
