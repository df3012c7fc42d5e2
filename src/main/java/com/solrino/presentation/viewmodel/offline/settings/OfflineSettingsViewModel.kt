package com.solrino.presentation.viewmodel.offline.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.solrino.domain.model.component.SettingsScreenComponent
import com.solrino.domain.model.configuration.ThemeConfigurationModel
import com.solrino.domain.usecase.GetAppVersionUseCase
import com.solrino.domain.usecase.GetSelectedFontScaleUseCase
import com.solrino.domain.usecase.UpdateSelectedFontScaleUseCase
import com.solrino.domain.usecase.language.GetSelectedLanguageUseCase
import com.solrino.domain.usecase.takeover.GetOfflinePageUseCase
import com.solrino.domain.usecase.takeover.GetPhoneSerialUseCase
import com.solrino.domain.usecase.takeover.UpdateOfflineBottomBarForPageUseCase
import com.solrino.domain.usecase.takeover.UpdateOfflineSelectedLanguageUseCase
import com.solrino.domain.usecase.theme.GetThemeUseCase
import com.solrino.domain.usecase.theme.UpdateThemeUseCase
import com.solrino.presentation.model.language.LanguageViewData
import com.solrino.presentation.ui.designsystem.view.sheet.language.LanguageSelectorDelegate
import com.solrino.presentation.ui.features.profilepage.screens.accessibility.SelectedTheme

import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * ViewModel responsible for the Offline Settings screen.
 *
 * It loads the offline settings page and handles language, theme
 * and font scale changes made on that screen.
 */
class OfflineSettingsViewModel(
    private val getOfflineSettingsPage: GetOfflinePageUseCase,
    private val getSelectedLanguage: GetSelectedLanguageUseCase,
    private val getFontScale: GetSelectedFontScaleUseCase,
    private val getTheme: GetThemeUseCase,
    private val updateTheme: UpdateThemeUseCase,
    private val updateSelectedFontScale: UpdateSelectedFontScaleUseCase,
    private val updateOfflineSelectedLanguage: UpdateOfflineSelectedLanguageUseCase,
    private val languageSelectorDelegate: LanguageSelectorDelegate,
    private val updateOfflineBottomBarForPage: UpdateOfflineBottomBarForPageUseCase,
    private val getPhoneSerialUseCase: GetPhoneSerialUseCase,
    private val getAppVersionUseCase: GetAppVersionUseCase
) : ViewModel(), LanguageSelectorDelegate by languageSelectorDelegate {

    /**
     * These flows must stay declared above `state`, because its initializer calls createState(),
     * which reads them during construction.
     */
    private val _loading = MutableStateFlow(true)
    private val _error = MutableStateFlow(false)
    /**
     * Replays the latest list, so a list emitted while nothing collects `state` still reaches
     * `combine` when collection starts.
     */
    private val _availableLanguages = MutableSharedFlow<List<LanguageViewData>>(replay = 1)
    /**
     * No replay or buffer, so an action emitted while the UI is not collecting is lost.
     */
    private val _action = MutableSharedFlow<OfflineSettingsAction>()

    private var venueTakeOverCounter = 0

    /**
     * StateFlow representing the current UI state of the offline settings screen.
     */
    val state: StateFlow<OfflineSettingsState> = createState()
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000),
            initialValue = OfflineSettingsState(
                loading = true,
                phoneSerialCode = getSerialNumber(),
                appVersion = getAppVersionUseCase.execute()
            )
        )

    /**
     * SharedFlow of navigation actions to be consumed by the UI.
     */
    val action = _action.asSharedFlow()

    init {
        viewModelScope.launch {
            doLoad()
        }
    }

    private fun createState() : Flow<OfflineSettingsState> {
        val theme = getTheme.get().map { theme ->
            when (theme) {
                // The `when` is exhaustive, so a new ThemeConfigurationModel value will not
                // compile without a branch here.
                ThemeConfigurationModel.SYSTEM -> SelectedTheme.System
                ThemeConfigurationModel.LIGHT -> SelectedTheme.Light
                ThemeConfigurationModel.DARK -> SelectedTheme.Dark
            }
        }
        val language = getSelectedLanguage.get()

        // The index of each flow here must match the cast applied to `results` below.
        val flows: Array<Flow<Any?>> = arrayOf(
            _loading,
            theme,
            getFontScale.get(),
            language,
            _availableLanguages,
            _error
        )

        return combine(*flows) { results ->
            val loading = results[0] as Boolean
            val offlineTheme = results[1] as SelectedTheme
            val fontSize = results[2] as Float
            // Locale of the selected language.
            val selectedLanguage = results[3] as String
            val availableLanguages = results[4] as List<LanguageViewData>
            val error = results[5] as Boolean
            // Title of the language whose locale matches the selected language.
            val currentLanguage =
                availableLanguages.firstOrNull { it.locale == selectedLanguage }?.title

            OfflineSettingsState(
                loading,
                error,
                currentLanguage,
                selectedLanguage,
                offlineTheme,
                fontSize,
                availableLanguages,
                getSerialNumber(),
                getAppVersionUseCase.execute()
            )
        }
    }

    private suspend fun doLoad() {
        try {
            _loading.value = true
            _error.value = false

            // Only the first emitted page is used; later updates from the use case are ignored.
            getOfflineSettingsPage.execute("settings").first().let { page ->
                val availableLanguages = page?.components?.filterIsInstance<SettingsScreenComponent>()
                    ?.firstOrNull()
                    ?.availableLanguages

                // A page without a SettingsScreenComponent yields an empty list rather than no
                // emission.
                _availableLanguages.emit(availableLanguages?.map {
                    LanguageViewData.from(
                        it
                    )
                } ?: emptyList())
            }
        } catch (_: Throwable) {
            _error.value = true
        } finally {
            // Runs on both the success and the failure path, so loading never stays true after an
            // attempt.
            _loading.value = false
        }
    }

    private fun getSerialNumber(): String = getPhoneSerialUseCase.execute()

    /**
     * Called when the user attempts to go back from the settings screen.
     * Emits a [OfflineSettingsAction.NavigateBack] action.
     */
    fun onBackClicked() {
        viewModelScope.launch {
            _action.emit(OfflineSettingsAction.NavigateBack)
        }
    }

    /**
     * Dismisses the language selector dialog.
     */
    override fun onDismissLanguageSelectorClicked() {
        languageSelectorDelegate.onDismissLanguageSelectorClicked()
    }

    /**
     * Retries loading the settings after a failure and refreshes the offline bottom bar.
     */
    fun onErrorRetryClicked() {
        viewModelScope.launch {
            // Both run concurrently. doLoad reports its own failures through `_error`, so only a
            // bottom bar failure reaches awaitAll and fails this coroutine.
            listOf(
                async { doLoad() },
                async { updateOfflineBottomBarForPage.execute("settings") }
            ).awaitAll()
        }
    }

    /**
     * Updates the app's font scale setting based on user selection.
     *
     * @param fontSize The selected font size.
     */
    fun onFontSizeSelected(fontSize: Float) {
        viewModelScope.launch {
            updateSelectedFontScale.update(fontSize)
        }
    }

    /**
     * Updates the selected offline language.
     *
     * Dismisses the language selector, updates the selected language and reloads the settings.
     * Bottom bar is also reloaded with the updated language.
     *
     * @param selectedLanguage - The locale of the selected language.
     */
    fun onLanguageSelected(selectedLanguage: String) {
        // Closes the selector at once instead of waiting for the update and reload.
        onDismissLanguageSelectorClicked()
        viewModelScope.launch {
            // Awaited before the reload so the page and bottom bar are fetched in the new
            // language.
            updateOfflineSelectedLanguage.update(selectedLanguage)
            // Reload the page and the bottom bar for the new language.
            listOf(
                async { doLoad() },
                async { updateOfflineBottomBarForPage.execute("settings") }
            ).awaitAll()
        }
    }

    /**
     * Opens the language selector dialog.
     *
     * @param id The identifier passed on to the delegate.
     * @param selectedLanguage Currently selected language.
     * @param availableLanguages List of supported languages.
     */
    override fun onOpenLanguageSelectorClicked(
        id: String,
        selectedLanguage: String,
        availableLanguages: List<LanguageViewData>
    ) {
        languageSelectorDelegate.onOpenLanguageSelectorClicked(
            id,
            selectedLanguage,
            availableLanguages
        )
    }

    /**
     * Handles a user interaction with the "Take Over" button.
     *
     * After seven taps, a [OfflineSettingsAction.NavigateToVenueTakeOverManagement] action is emitted.
     */
    fun onTakeOverClicked() {
        viewModelScope.launch {
            // viewModelScope runs on the main dispatcher, so taps increment the counter one at a
            // time. The count is kept for the whole ViewModel lifetime, with no timeout between
            // taps.
            venueTakeOverCounter++
            if (venueTakeOverCounter >= 7) {
                // Reset on every seventh tap, so taps 7, 14, 21 and so on each emit one navigation
                // action.
                venueTakeOverCounter = 0
                viewModelScope.launch {
                    _action.emit(OfflineSettingsAction.NavigateToVenueTakeOverManagement)
                }
            }
        }
    }

    /**
     * Updates the current app theme based on user selection.
     *
     * @param newTheme The theme selected by the user (Light, Dark, or System).
     */
    fun onThemeSelected(newTheme: SelectedTheme) {
        viewModelScope.launch {
            updateTheme.update(
                when (newTheme) {
                    SelectedTheme.Dark -> ThemeConfigurationModel.DARK
                    SelectedTheme.Light -> ThemeConfigurationModel.LIGHT
                    SelectedTheme.System -> ThemeConfigurationModel.SYSTEM
                }
            )
        }
    }

    /** Called when the offline settings view is ready to be displayed. Updates the offline bottom bar. */
    fun onViewReady() {
        viewModelScope.launch {
            updateOfflineBottomBarForPage.execute("settings")
        }
    }
}
