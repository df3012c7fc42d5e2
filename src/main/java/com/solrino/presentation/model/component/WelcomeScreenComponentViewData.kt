/*
 * Converts a domain welcome-screen component into view data by passing nested buttons, images and
 * languages through their own from factories.
 */
package com.solrino.presentation.model.component

import com.solrino.domain.model.component.WelcomeScreenComponentModel
import com.solrino.presentation.model.language.LanguageViewData

public data class WelcomeScreenComponentViewData(
    public val title: String,
    public val subtitle: String,
    public val button1: ButtonComponentViewData,
    public val button2: ButtonComponentViewData?,
    public val background: ImageContainerImageViewData?,
    public val logo: ImageContainerImageViewData?,
    private val availableLanguages: List<LanguageViewData>
) : ComponentViewData() {
    public companion object {
        /**
         * Only button1 is always converted. button2, background and logo stay null when the model
         * lacks them. A null language list becomes an empty list, so availableLanguages is never
         * null.
         */
        public fun from(model: WelcomeScreenComponentModel) : WelcomeScreenComponentViewData {
            return WelcomeScreenComponentViewData(
                title = model.title,
                subtitle = model.subtitle,
                button1 = ButtonComponentViewData.from(model.button1),
                button2 = model.button2?.let { ButtonComponentViewData.from(it) },
                background = model.background?.let { ImageContainerImageViewData.from(it) },
                logo = model.logo?.let { ImageContainerImageViewData.from(it) },
                availableLanguages = (model.availableLanguages ?: emptyList()).map { LanguageViewData.from(it) }
            )
        }
    }
}
