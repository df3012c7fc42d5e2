/*
 * Action subtype for playing a tour in a language, with an optional track and a language-selector
 * flag.
 */
package com.solrino.domain.model.action

data class ActionPlayTourItem(
    val tour: String,
    val track: String?,
    val language: String,
    val showLanguageSelector: Boolean
) : ActionModel()
