/*
 * Backs an offline page screen by loading one page, whose id comes from saved state, and
 * publishing Loading, Loaded or Error through a single StateFlow. Initial loads, retries, page
 * language changes and tour language changes all cancel and replace one tracked load job, so only
 * the newest load writes to the state. The language selection state lives inside Loaded, so
 * opening or closing the selector has no effect while loading or after an error. Language selector
 * and analytics behaviour come from the injected delegates.
 */
package com.solrino.presentation.viewmodel.offline.page

import android.util.Log
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solrino.domain.usecase.language.GetSelectedLanguageUseCase
import com.solrino.domain.usecase.takeover.GetOfflinePageUseCase
import com.solrino.domain.usecase.takeover.GetUpdatedTourPageUseCase
import com.solrino.domain.usecase.takeover.UpdateOfflineBottomBarForPageUseCase
import com.solrino.domain.usecase.takeover.UpdateOfflineSelectedLanguageUseCase
import com.solrino.presentation.model.language.LanguageViewData
import com.solrino.presentation.model.page.GenericPageViewData
import com.solrino.presentation.ui.analytics.delegate.AnalyticsTrackerDelegate
import com.solrino.presentation.ui.designsystem.view.sheet.language.LanguageSelectorDelegate
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class OfflinePageViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val getOfflinePage: GetOfflinePageUseCase,
    private val getUpdatedTourPage: GetUpdatedTourPageUseCase,
    private val languageSelectorDelegate: LanguageSelectorDelegate,
    private val updateOfflineBottomBarForPage: UpdateOfflineBottomBarForPageUseCase,
    private val getSelectedLanguage: GetSelectedLanguageUseCase,
    private val updateOfflineSelectedLanguage: UpdateOfflineSelectedLanguageUseCase,
    private val analyticsTrackerDelegate: AnalyticsTrackerDelegate,
) : ViewModel(),
    LanguageSelectorDelegate by languageSelectorDelegate,
    AnalyticsTrackerDelegate by analyticsTrackerDelegate {

    /**
     * Read lazily on first use, which happens inside the first launched load. A missing "pageId"
     * throws IllegalArgumentException there, not in the constructor.
     */
    private val id: String by lazy {
        savedStateHandle["pageId"] ?: throw IllegalArgumentException("No pageId provided")
    }

    /**
     * Starts as Loading so the screen shows progress before the first emission arrives.
     */
    private val _state = MutableStateFlow<OfflineScreenState>(OfflineScreenState.Loading)
    val state: StateFlow<OfflineScreenState> = _state.asStateFlow()

    /**
     * Holds the running load so that the next load can cancel it. Without this, two collectors
     * could write to _state out of order.
     */
    private var loadJob: Job? = null

    init {
        doLoad()
    }

    /**
     * Only Loaded carries a selection state. A close that arrives during Loading or Error is
     * dropped.
     */
    private fun closePageLanguageSelection() {
        _state.update { state ->
            when (state) {
                is OfflineScreenState.Loaded -> state.copy(pageLanguageSelectionState = OfflineScreenState.Loaded.PageLanguageSelectionState.Idle)
                OfflineScreenState.Error, OfflineScreenState.Loading -> state
            }
        }
    }

    /**
     * onStart resets the state to Loading, so a retry from Error shows progress again. A null page
     * fails the non-null check inside map. Because map runs upstream of catch, that failure and
     * any use case failure are logged and end as Error.
     */
    private fun doLoad() {
        loadJob?.cancel()
        loadJob =
            viewModelScope.launch {
                getOfflinePage
                    .execute(id = id)
                    .map<_, OfflineScreenState> { OfflineScreenState.Loaded(page = GenericPageViewData.from(it!!)) }
                    .onStart { emit(OfflineScreenState.Loading) }
                    .catch { e ->
                        Log.e("Takeover", "Something went wrong while loading page $id", e)
                        emit(OfflineScreenState.Error)
                    }.collect(_state)
            }
    }

    fun onErrorRetryClicked() {
        doLoad()
    }

    fun onPageLanguageSelectorCloseClicked() {
        closePageLanguageSelection()
    }

    /**
     * The selector closes first. update is awaited before doLoad, so the reload starts only after
     * the new language has been stored.
     */
    fun onPageLanguageSelectorLanguageSelected(selected: String) {
        viewModelScope.launch {
            closePageLanguageSelection()
            updateOfflineSelectedLanguage.update(language = selected)

            doLoad()
        }
    }

    fun onRequestChangePageLanguage(availableLanguages: List<LanguageViewData>) {
        viewModelScope.launch {
            // Takes only the first emitted value. If the flow is empty or emits null, orEmpty
            // turns it into an empty selection.
            val selectedLanguage = getSelectedLanguage.get().firstOrNull()
            _state.update { state ->
                when (state) {
                    is OfflineScreenState.Loaded -> state.copy(
                        pageLanguageSelectionState = OfflineScreenState.Loaded.PageLanguageSelectionState.ShowSelection(
                            languages = availableLanguages,
                            selected = selectedLanguage.orEmpty(),
                        ),
                    )

                    OfflineScreenState.Error, OfflineScreenState.Loading -> state
                }
            }
        }
    }

    /**
     * The id parameter shadows the page id property and is what goes to the use case and the log.
     * Unlike doLoad, there is no onStart, so the current page stays visible until the updated one
     * arrives.
     */
    fun onTourLanguageSelected(
        id: String,
        selectedLanguage: String,
    ) {
        onDismissLanguageSelectorClicked()

        // Shares loadJob with doLoad, so this cancels any page load still running.
        loadJob?.cancel()
        loadJob =
            viewModelScope.launch {
                getUpdatedTourPage
                    .execute(id, selectedLanguage)
                    .map<_, OfflineScreenState> { OfflineScreenState.Loaded(page = GenericPageViewData.from(it)) }
                    .catch { e ->
                        Log.e("Takeover", "Something went wrong while loading page $id", e)
                        emit(OfflineScreenState.Error)
                    }.collect(_state)
            }
    }

    /**
     * Launched without waiting on any result, using the page id from saved state.
     */
    fun onViewReady() {
        viewModelScope.launch {
            updateOfflineBottomBarForPage.execute(pageId = id)
        }
    }

    /**
     * Pagination requests are accepted but do nothing here.
     */
    fun onRequestLoadMore(
        paginationId: String,
        page: Int,
    ) {
        // Intentionally left blank
    }
}
