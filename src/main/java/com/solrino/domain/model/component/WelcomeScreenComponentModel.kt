/*
 * Holds the content of a welcome screen as a ComponentModel; text and the first button are
 * required, while the rest may be null.
 */
package com.solrino.domain.model.component

import com.solrino.domain.model.languages.LanguageModel

data class WelcomeScreenComponentModel(
    val title: String,
    val subtitle: String,
    val button1: ButtonComponentModel,
    val button2: ButtonComponentModel?,
    val background: ImageContainerImageModel?,
    val logo: ImageContainerImageModel?,
    val availableLanguages: List<LanguageModel>?,
) : ComponentModel()
