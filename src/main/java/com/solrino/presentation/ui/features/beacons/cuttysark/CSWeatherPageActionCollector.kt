/*
 * Adapts the weather page's one-shot action flow to the app-wide action callback, turning the
 * loading-screen action into OpenCSAsmrLoadingAction.
 */
package com.solrino.presentation.ui.features.beacons.cuttysark

import com.solrino.presentation.model.action.GlobalAction
import com.solrino.presentation.model.action.OpenCSAsmrLoadingAction
import com.solrino.presentation.viewmodel.beacons.CSWeatherPageAction

import kotlinx.coroutines.flow.FlowCollector

class CSWeatherPageActionCollector(
    private val onAction: (GlobalAction) -> Unit
) :  FlowCollector<CSWeatherPageAction> {
    override suspend fun emit(value: CSWeatherPageAction) {
        // Only OpenLoadingScreenAction is forwarded; any other page action is silently dropped.
        when (value) {
            CSWeatherPageAction.OpenLoadingScreenAction -> { onAction(OpenCSAsmrLoadingAction) }
            else -> Unit
        }
    }
}
