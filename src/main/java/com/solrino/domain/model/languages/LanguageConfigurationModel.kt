/*
 * Either no language data yet, or the loaded LanguagesModel.
 */
package com.solrino.domain.model.languages

sealed class LanguageConfigurationModel {
    object NotLoaded: LanguageConfigurationModel()

    data class Loaded(val data: LanguagesModel): LanguageConfigurationModel()
}
