/*
 * Loads the app's bundled translations from a raw JSON resource and keeps the currently active
 * language configuration in memory. Callers store a configuration, and anyone observing
 * getStoredTranslations receives it.
 */
package com.solrino.data.datasource

import android.content.res.Resources
import com.solrino.data.R
import com.solrino.data.model.LanguagesResponse
import com.solrino.data.model.LanguagesResponseJsonAdapter
import com.solrino.domain.model.languages.LanguageConfigurationModel
import com.squareup.moshi.Moshi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

class LocalTranslationsDataSource(
    private val moshi: Moshi,
    private val resources: Resources
) {
    /**
     * Starts as NotLoaded until storeTranslations is first called. It is handed out typed as Flow,
     * so callers cannot write to it.
     */
    private val storedTranslations =
        MutableStateFlow<LanguageConfigurationModel>(LanguageConfigurationModel.NotLoaded)

    fun getStoredTranslations(): Flow<LanguageConfigurationModel> =
        storedTranslations

    /**
     * Reads and parses the whole resource again on every call; use closes the reader even if
     * reading fails. If the JSON decodes to null, an empty response is returned.
     */
    fun getLocalTranslations(): LanguagesResponse {
        val raw = resources.openRawResource(R.raw.translations)
        val data = raw
            .bufferedReader()
            .use { it.readText() }
        return LanguagesResponseJsonAdapter(moshi).fromJson(data)
            ?: LanguagesResponse(emptyMap(), listOf())
    }

    fun storeTranslations(configuration: LanguageConfigurationModel) {
        storedTranslations.update { configuration }
    }
}
