/*
 * Builds the welcome screen component from a block content response. Missing title and subtitle
 * become empty strings, and the other optional parts stay null.
 */
package com.solrino.data.mapping

import com.solrino.data.model.BlockContentResponse
import com.solrino.domain.model.component.WelcomeScreenComponentModel
import com.solrino.domain.model.error.MissingFieldException

/**
 * Throws MissingFieldException before any model is built when button1 or backgroundImageUrl is
 * null, because the model requires them; button2, logo and availableLanguages are passed through
 * as null.
 */
fun BlockContentResponse.toWelcomeScreenComponent(): WelcomeScreenComponentModel {
    return WelcomeScreenComponentModel(
        title = this.title ?: "",
        subtitle = this.subtitle ?: "",
        button1 = this.button1?.toDomain() ?: throw MissingFieldException("Missing field button1"),
        button2 = this.button2?.toDomain(),
        background = this.backgroundImageUrl?.toDomain()
            ?: throw MissingFieldException("Missing field backgroundImageUrl"),
        logo = this.logoImageUrl?.toDomain(),
        availableLanguages = this.availableLanguages?.map { language ->
            language.toDomain()
        }
    )
}
