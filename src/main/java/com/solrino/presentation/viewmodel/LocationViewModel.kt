/*
 * Turns location events from the UI into LocationRequestState values and passes each one to the
 * update use case in viewModelScope. Each method starts its own coroutine and returns before the
 * update finishes, and that work is cancelled when the ViewModel is cleared.
 */
package com.solrino.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solrino.domain.model.location.LocationRequestState
import com.solrino.domain.usecase.location.UpdateLocationRequestStateUseCase
import kotlinx.coroutines.launch

class LocationViewModel(
    private val updateLocationRequestStateUseCase: UpdateLocationRequestStateUseCase,
) : ViewModel() {

    fun onLocationPermissionsDenied() {
        viewModelScope.launch {
            updateLocationRequestStateUseCase.execute(LocationRequestState.Denied)
        }
    }

    fun onLocationRequestSetup() {
        viewModelScope.launch {
            updateLocationRequestStateUseCase.execute(LocationRequestState.Requesting)
        }
    }

    /**
     * Coordinates are passed on as the caller's strings, with no parsing or range check here.
     */
    fun onLocationUpdated(latitude: String, longitude: String) {
        viewModelScope.launch {
            updateLocationRequestStateUseCase.execute(
                LocationRequestState.Available(
                    latitude = latitude,
                    longitude = longitude
                )
            )
        }
    }

    /**
     * A location that cannot be found sends the same Denied state as a permission refusal, so
     * consumers cannot tell the two apart.
     */
    fun onNotFoundLocation() {
        viewModelScope.launch {
            updateLocationRequestStateUseCase.execute(LocationRequestState.Denied)
        }
    }
}
