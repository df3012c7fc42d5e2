/*
 * Shows an offline page driven by a view model: the public screen collects two state flows, asks
 * for the first load once, and routes actions, while a stateless content composable switches on
 * the screen state. Page-language selection lives inside the loaded state, but tour-language
 * selection comes from a separate delegate flow, so each has its own bottom sheet. Actions that
 * open a language selector are handled by the view model; every other action goes to the caller's
 * onAction.
 */
package com.solrino.presentation.ui.features.offline.page

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.solrino.presentation.model.action.GlobalAction
import com.solrino.presentation.model.action.GoBackAction
import com.solrino.presentation.model.action.OpenLanguageSelectionAction
import com.solrino.presentation.model.action.OpenTourLanguageSelectorAction
import com.solrino.presentation.model.dialog.PageDialogState
import com.solrino.presentation.ui.analytics.AnalyticScreen
import com.solrino.presentation.ui.designsystem.page.GenericErrorPage
import com.solrino.presentation.ui.designsystem.page.PageContainer
import com.solrino.presentation.ui.designsystem.page.PageFactory
import com.solrino.presentation.ui.designsystem.view.sheet.language.LanguageSelectorBottomSheet
import com.solrino.presentation.ui.designsystem.view.sheet.language.LanguageSelectorDelegate
import com.solrino.presentation.viewmodel.offline.page.OfflinePageViewModel
import com.solrino.presentation.viewmodel.offline.page.OfflineScreenState

/**
 * Stateless: it draws only from state and reports every user event through the callbacks, so it
 * can be driven without a view model.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun OfflinePageContent(
    modifier: Modifier = Modifier,
    state: OfflineScreenState,
    onAction: (GlobalAction) -> Unit,
    onErrorRetryClicked: () -> Unit,
    onRequestLoadMore: (String, Int) -> Unit,
    onPageLanguageSelectorCloseClicked: () -> Unit,
    onPageLanguageSelectorLanguageSelected: (String) -> Unit,
    onTrackScreen: (AnalyticScreen) -> Unit,
) {
    Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        when (state) {
            // Nothing is drawn while loading, so the box stays empty.
            OfflineScreenState.Loading -> Unit
            OfflineScreenState.Error -> {
                GenericErrorPage(
                    showBackButton = true,
                    onRetry = onErrorRetryClicked,
                    onGoBack = { onAction(GoBackAction) }
                )
            }

            is OfflineScreenState.Loaded -> {
                // Keyed on the analytics value, so the screen is tracked once per distinct value
                // rather than on each recomposition, and again if a reload brings different
                // analytics.
                LaunchedEffect(state.page.analytics) {
                    onTrackScreen(state.page.analytics)
                }

                PageContainer {
                    // The dialog state is fixed at Hidden, so page-level dialogs never open from
                    // this screen.
                    PageFactory(
                        it,
                        state.page.content,
                        onAction = onAction,
                        onRequestLoadMore = onRequestLoadMore,
                        PageDialogState.Hidden,
                    )
                }

                // This sheet can only appear once the page has loaded, because its state is part
                // of Loaded.
                when (val selectorState = state.pageLanguageSelectionState) {
                    is OfflineScreenState.Loaded.PageLanguageSelectionState.ShowSelection -> {
                        LanguageSelectorBottomSheet(
                            languages = selectorState.languages,
                            selectedLanguage = selectorState.selected,
                            onCloseClicked = onPageLanguageSelectorCloseClicked,
                            onLanguageSelected = onPageLanguageSelectorLanguageSelected,
                        )
                    }

                    OfflineScreenState.Loaded.PageLanguageSelectionState.Idle -> Unit
                }
            }
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun OfflinePageScreen(
    viewModel: OfflinePageViewModel = hiltViewModel(),
    onAction: (GlobalAction) -> Unit,
) {
    // Collection pauses while the lifecycle is below STARTED, so the state may lag while the
    // screen is in the background.
    val state by viewModel.state.collectAsStateWithLifecycle()
    val languageSelectorState by viewModel.languageSelectorState.collectAsStateWithLifecycle()

    // The Unit key runs this once per entry into composition; leaving and re-entering composition
    // calls onViewReady again.
    LaunchedEffect(Unit) {
        viewModel.onViewReady()
    }

    OfflinePageContent(
        state = state,
        onAction = { action ->
            when (action) {
                is OpenTourLanguageSelectorAction -> {
                    // Only the locale of the selected language is passed, while the full language
                    // list goes through unchanged.
                    viewModel.onOpenLanguageSelectorClicked(
                        id = action.tourId,
                        selectedLanguage = action.selectedLanguage.locale,
                        availableLanguages = action.languageList
                    )
                }
                is OpenLanguageSelectionAction -> viewModel.onRequestChangePageLanguage(action.languages)
                else -> onAction(action)
            }
        },
        onErrorRetryClicked = viewModel::onErrorRetryClicked,
        onRequestLoadMore = viewModel::onRequestLoadMore,
        onPageLanguageSelectorCloseClicked = viewModel::onPageLanguageSelectorCloseClicked,
        onPageLanguageSelectorLanguageSelected = viewModel::onPageLanguageSelectorLanguageSelected,
        onTrackScreen = viewModel::onTrackScreen,
    )

    // This sheet follows the delegate's own flow rather than the screen state, so it can stay
    // visible even if the screen state leaves Loaded.
    when (val delegateState = languageSelectorState) {
        is LanguageSelectorDelegate.LanguageSelectorState.Visible -> {
            LanguageSelectorBottomSheet(
                languages = delegateState.availableLanguages,
                selectedLanguage = delegateState.selectedLanguage,
                onCloseClicked = viewModel::onDismissLanguageSelectorClicked,
                onLanguageSelected = { selected ->
                    viewModel.onTourLanguageSelected(
                        id = delegateState.id,
                        selectedLanguage = selected
                    )
                }
            )
        }

        LanguageSelectorDelegate.LanguageSelectorState.Hidden -> Unit
    }
}
