/*
 * Adapts the view model's settings language handler to a function type that takes the chosen
 * LanguageViewData.
 */
package com.solrino.presentation.ui.features.player.trackplayer

import com.solrino.presentation.model.language.LanguageViewData

internal class OnSettingsLanguageSelectedRef(
    private val viewModel: TrackPlayerViewModel
) : (LanguageViewData) -> Unit {
    override fun invoke(language: LanguageViewData) = viewModel.onSettingsLanguageSelected(language)
}
