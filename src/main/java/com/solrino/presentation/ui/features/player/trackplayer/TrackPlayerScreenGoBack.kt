/*
 * Adapts the player's action callback into a no-argument handler that always sends the global
 * GoBackAction.
 */
package com.solrino.presentation.ui.features.player.trackplayer

import com.solrino.presentation.model.action.GlobalAction
import com.solrino.presentation.model.action.GoBackAction

class TrackPlayerScreenGoBack(
    private val playerOnAction: (GlobalAction) -> Unit,
) : () -> Unit {

    override fun invoke() {
        playerOnAction(GoBackAction)
    }
}
