/*
 * Turns each screen action emitted by the weather player view model into exactly one call of the
 * onAction callback given at construction, so a flow can be collected straight into this object.
 */
package com.solrino.presentation.ui.features.beacons.cuttysark

import com.solrino.presentation.model.action.CloseCSAsmrAction
import com.solrino.presentation.model.action.GlobalAction
import com.solrino.presentation.model.action.OpenCSAsmrAction
import com.solrino.presentation.model.action.StartBLEBeaconsDetection
import com.solrino.presentation.viewmodel.beacons.csasmr.CSWeatherPlayerScreenAction
import kotlinx.coroutines.flow.FlowCollector

// Maps screen actions from the view model to global actions.
internal class CSWeatherPlayerActionCollector(
    private val onAction: (GlobalAction) -> Unit
) : FlowCollector<CSWeatherPlayerScreenAction> {

    override suspend fun emit(action: CSWeatherPlayerScreenAction) {
        // The scanning case passes the action's beaconsToFind unchanged into
        // StartBLEBeaconsDetection, so the global action carries the same list the view model
        // asked for.
        when (action) {
            is CSWeatherPlayerScreenAction.CSLoadingStartBeaconScanning -> onAction(
                StartBLEBeaconsDetection(action.beaconsToFind)
            )

            // Back reopens the ASMR entry with isPopUpTo set instead of closing.
            CSWeatherPlayerScreenAction.GoBack -> onAction(
                OpenCSAsmrAction(isPopUpTo = true)
            )
            // CloseExperience is the only case here that ends the experience; GoBack above never
            // sends the close action.
            CSWeatherPlayerScreenAction.CloseExperience -> onAction(
                CloseCSAsmrAction
            )
        }
    }
}
