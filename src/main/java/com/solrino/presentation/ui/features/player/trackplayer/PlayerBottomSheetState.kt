/*
 * Models what the player's bottom sheet shows as a closed set of states: nothing, or one of four
 * content variants that each carry the data they render. Because the class is sealed, a when over
 * its subtypes can be exhaustive without an else branch.
 */
package com.solrino.presentation.ui.features.player.trackplayer

import com.solrino.presentation.model.component.ComponentViewData
import com.solrino.presentation.model.language.LanguageViewData

sealed class PlayerBottomSheetState {
    object NotDisplayed : PlayerBottomSheetState()

    data class TrackLanguageSelectorContent(
        val selectedLanguage: LanguageViewData,
        val languages: List<LanguageViewData>,
    ) : PlayerBottomSheetState()

    data class TrackWayfindingContent(
        val blocks: List<ComponentViewData>,
        val bottomBlocks: List<ComponentViewData>,
    ) : PlayerBottomSheetState()

    data class TrackRelatedContent(
        val content: List<ComponentViewData>,
    ) : PlayerBottomSheetState()

    /**
     * Only speed and autoplay have defaults, so the language fields must always be passed;
     * selectedLanguage may be null while languages cannot.
     */
    data class SettingsContent(
        val playbackSpeed: PlaybackSpeedViewData = PlaybackSpeedViewData.ONE,
        val availablePlaybackSpeeds: List<PlaybackSpeedViewData> =
            PlaybackSpeedViewData.values().toList(),
        val isAutoPlayEnabled: Boolean = false,
        val isAutoPlayVisible: Boolean = true,
        val selectedLanguage: LanguageViewData?,
        val languages: List<LanguageViewData>,
    ) : PlayerBottomSheetState()
}
