/*
 * Default languages with both maps empty, kept as one shared instance.
 */
package com.solrino.presentation.ui.designsystem.theme.translations

private val SolrinoDefaultLanguages = SolrinoLanguages(emptyMap(), emptyMap())

fun getSolrinoDefaultLanguages(): SolrinoLanguages = SolrinoDefaultLanguages
