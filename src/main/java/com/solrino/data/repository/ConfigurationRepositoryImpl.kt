/*
 * Keeps the selected language, theme and font scale as in-memory state flows seeded from local
 * storage, and writes each change to storage before updating its flow. Translations come from a
 * local cache, else from a remote fetch, else from bundled data, and are combined with the
 * selected language into one model. Location and rating-prompt state go straight to local storage.
 */
package com.solrino.data.repository

import android.content.Context
import android.content.res.Configuration.UI_MODE_NIGHT_MASK
import android.content.res.Configuration.UI_MODE_NIGHT_YES
import com.solrino.data.datasource.LocalDataSource
import com.solrino.data.datasource.LocalTranslationsDataSource
import com.solrino.data.datasource.RemoteDataSource
import com.solrino.domain.model.configuration.ThemeConfigurationModel
import com.solrino.domain.model.languages.LanguageConfigurationModel
import com.solrino.domain.model.languages.TranslationConfigurationModel
import com.solrino.domain.model.location.LocationRequestState
import com.solrino.domain.repository.ConfigurationRepository
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.retry
import kotlinx.coroutines.flow.update

class ConfigurationRepositoryImpl (
    private val localTranslationsDataSource: LocalTranslationsDataSource,
    private val localDataSource: LocalDataSource,
    private val remoteDataSource: RemoteDataSource,
    private val context: Context,
) : ConfigurationRepository {

    /**
     * Read from storage only once, when the repository is built, so collectors see later changes
     * only if they go through the update methods here.
     */
    private val _selectedLanguage: MutableStateFlow<String> =
        MutableStateFlow(localDataSource.getLanguage())

    private val _selectedTheme: MutableStateFlow<ThemeConfigurationModel> =
        MutableStateFlow(localDataSource.getTheme())

    private val _selectedFontScale: MutableStateFlow<Float> =
        MutableStateFlow(localDataSource.getFontScale())

    /**
     * Reads the current system configuration on every call and keeps only the night bits of
     * uiMode, so night-no or undefined gives false.
     */
    override fun getIsSystemDarkTheme(): Boolean =
        context.resources.configuration.uiMode
            .and(UI_MODE_NIGHT_MASK) == UI_MODE_NIGHT_YES

    override fun getSelectedLanguage(): Flow<String> =
        _selectedLanguage

    override fun getSelectedFontScale(): Flow<Float> =
        _selectedFontScale

    override fun getLanguageConfigurationState(): Flow<LanguageConfigurationModel> =
        localTranslationsDataSource.getStoredTranslations()

    override fun getLocationRequestState(): Flow<LocationRequestState> =
        localDataSource.getLocationRequestState()

    override fun getThemeConfiguration(): Flow<ThemeConfigurationModel> =
        _selectedTheme

    override fun getTranslationsConfiguration(): Flow<TranslationConfigurationModel> {
            // Cold flow that emits at most once: a cached Loaded value, or on NotLoaded a remote
            // result stored before it is emitted. Any other cached state emits nothing, and then
            // the combined flow never emits.
            val getTranslations = flow {
                val translations = localTranslationsDataSource
                    .getStoredTranslations().first()
                if(translations != LanguageConfigurationModel.NotLoaded) {
                    if(translations is LanguageConfigurationModel.Loaded) {
                        emit(translations.data)
                    }
                } else {
                    // A throw here or while storing makes retry(2) re-run the block up to twice
                    // more; after a third failure the catch stores and emits the bundled
                    // translations.
                    val newTranslations = remoteDataSource.getLanguages()
                        .toDomain()

                    localTranslationsDataSource.storeTranslations(
                        LanguageConfigurationModel.Loaded(newTranslations)
                    )

                    emit(newTranslations)
                }
            }.retry(2).catch {
                // Fall back to the bundled translations when fetching keeps failing
                val local = localTranslationsDataSource.getLocalTranslations().toDomain()
                // Stored as Loaded, so later calls read the fallback from the cache instead of
                // trying the remote source again.
                localTranslationsDataSource.storeTranslations(
                    LanguageConfigurationModel.Loaded(local)
                )

                emit(local)
            }

            // combine first emits once both sources have a value, then again on each language
            // change with the last translations. With locale fr-FR absent from labels,
            // selectedTranslations is empty while defaultTranslations still holds the en-GB
            // labels.
            return _selectedLanguage
                .combine(getTranslations) { locale, config ->
                    TranslationConfigurationModel(
                        selectedLocale = locale,
                        selectedTranslations = config.labels[locale] ?: mapOf(),
                        defaultTranslations = config.labels["en-GB"] ?: mapOf(),
                        availableLanguages = config.languages,
                        isRTSelectedLanguage = config.languages.firstOrNull {
                            // A locale absent from the language list counts as left-to-right.
                            it.locale == locale
                        }?.isRTL ?: false,
                    )
                }.flowOn(Dispatchers.IO)
        }

    /**
     * Does nothing until collected. Storage is written before the state flow is set, and
     * re-selecting the current language does not notify collectors because StateFlow skips equal
     * values.
     */
    override fun updateSelectedLanguage(locale: String) = flow {
        localDataSource.setLanguage(locale)

        _selectedLanguage.emit(locale)

        emit(Unit)
    }.flowOn(Dispatchers.IO)

    override suspend fun updateLocationRequestState(state: LocationRequestState) {
        localDataSource.updateLocationRequestState(state)
    }

    override suspend fun updateSelectedFontScale(fontScale: Float) {
        localDataSource.setFontScale(fontScale)
        _selectedFontScale.update { fontScale }
    }

    override suspend fun updateThemeConfiguration(themeConfiguration: ThemeConfigurationModel) {
        localDataSource.setTheme(themeConfiguration)
        _selectedTheme.update { themeConfiguration }
    }

    /**
     * Resets theme, then font scale to 1, then language; collect is required because
     * updateSelectedLanguage only runs when collected.
     */
    override suspend fun resetConfiguration() {
        updateThemeConfiguration(DEFAULT_THEME)
        updateSelectedFontScale(1f)
        updateSelectedLanguage(localDataSource.getDefaultLanguage()).collect()
    }

    override suspend fun setDaysAmountToShowRatingAgain(days: Int) {
        localDataSource.setDaysToShowRatingAgain(days)
    }

    override suspend fun setRatingShownDate() {
        localDataSource.setRatingShownDate()
    }

    override suspend fun getDaysAmountToShowRatingAgain(): Int {
        return localDataSource.getDaysAmountToShowRatingAgain()
    }

    override suspend fun getRatingLastShownDate(): Date? {
        return localDataSource.getRatingShownDate()
    }

    override suspend fun getAndIncrementRatingCounter(amount: Int): Int {
        return localDataSource.getAndIncreaseRatingCounter(amount)
    }

    companion object {
        private val DEFAULT_THEME = ThemeConfigurationModel.SYSTEM
    }
}
