/*
 * Actions from the track player screen: going back, or a GlobalAction carried inside CustomAction.
 */
package com.solrino.presentation.ui.features.player.trackplayer

import com.solrino.presentation.model.action.GlobalAction

sealed class TrackPlayerScreenAction {
    object GoBackAction : TrackPlayerScreenAction()
    data class CustomAction(val action: GlobalAction) : TrackPlayerScreenAction()
}
