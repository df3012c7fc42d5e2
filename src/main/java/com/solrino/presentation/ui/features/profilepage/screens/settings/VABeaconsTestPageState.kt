/*
 * Screen state: either loading, or loaded with one beacon ID.
 */
package com.solrino.presentation.ui.features.profilepage.screens.settings

sealed class VABeaconsTestPageState {

    data class Loaded(
        val beaconID: String,
    ) : VABeaconsTestPageState()

    object Loading : VABeaconsTestPageState()
}
