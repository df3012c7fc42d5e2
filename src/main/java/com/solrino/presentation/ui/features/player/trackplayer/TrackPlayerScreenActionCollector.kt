/*
 * Collects track player screen actions from a flow and forwards the two handled kinds to the
 * player's global action callback, dropping every other action.
 */
package com.solrino.presentation.ui.features.player.trackplayer

import com.solrino.presentation.model.action.GlobalAction
import com.solrino.presentation.model.action.GoBackAction

import kotlinx.coroutines.flow.FlowCollector

class TrackPlayerScreenActionCollector(
    private val playerOnAction: (GlobalAction) -> Unit,
) : FlowCollector<TrackPlayerScreenAction> {

    override suspend fun emit(value: TrackPlayerScreenAction) {
        when (value) {
            is TrackPlayerScreenAction.CustomAction -> {
                playerOnAction(value.action)
            }

            // The screen-level back action becomes the global GoBackAction, so back goes through
            // the same callback as custom actions.
            TrackPlayerScreenAction.GoBackAction -> {
                playerOnAction(GoBackAction)
            }

            else -> {}
        }
    }
}
