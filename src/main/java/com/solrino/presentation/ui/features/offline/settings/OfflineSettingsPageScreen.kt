/*
 * Builds the offline settings screen in Compose from the state flows of an injected
 * OfflineSettingsViewModel, and sends every user choice back to that view model instead of
 * changing anything locally. OfflineSettingsPageScreen collects the screen state and the language
 * selector state, then hands plain values and callbacks down to private stateless composables.
 * Those composables choose between the error page and the loaded settings column. A separate
 * collector turns one-off actions from the view model into navigation calls. Data goes down as
 * state and events go up as view model calls.
 */
package com.solrino.presentation.ui.features.offline.settings

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.compose.CommonHelpers
import app.compose.theme.AppUiUtils
import com.solrino.presentation.R
import com.solrino.presentation.model.language.LanguageViewData
import com.solrino.presentation.model.type.ButtonTypeViewData
import com.solrino.presentation.model.type.ComponentSizeTypeViewData
import com.solrino.presentation.ui.designsystem.page.GenericErrorPage
import com.solrino.presentation.ui.designsystem.theme.Icon
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoColors
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoTypography
import com.solrino.presentation.ui.designsystem.theme.getTranslation
import com.solrino.presentation.ui.designsystem.view.button.ButtonView
import com.solrino.presentation.ui.designsystem.view.fontsize.FontSizeSelectorView
import com.solrino.presentation.ui.designsystem.view.sheet.language.LanguageSelectorBottomSheet
import com.solrino.presentation.ui.designsystem.view.sheet.language.LanguageSelectorDelegate
import com.solrino.presentation.ui.designsystem.view.theme.ThemeSelectorView
import com.solrino.presentation.ui.designsystem.view.topbar.TopBarActionView
import com.solrino.presentation.ui.designsystem.view.topbar.TopBarView
import com.solrino.presentation.ui.designsystem.view.volume.VolumeSelectorView
import com.solrino.presentation.ui.features.player.utils.clickableWithoutRipple
import com.solrino.presentation.ui.features.profilepage.screens.accessibility.SelectedTheme
import com.solrino.presentation.viewmodel.offline.settings.OfflineSettingsAction
import com.solrino.presentation.viewmodel.offline.settings.OfflineSettingsState
import com.solrino.presentation.viewmodel.offline.settings.OfflineSettingsViewModel

/**
 * Entry composable that ties the view model to the UI. The view model is resolved by Hilt when
 * none is passed, and the caller supplies only the navigation lambdas.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun OfflineSettingsPageScreen(
    modifier: Modifier = Modifier,
    viewModel: OfflineSettingsViewModel = hiltViewModel(),
    navigateToVenueTakeoverManagement: () -> Unit,
    navigateBack: () -> Unit,
    onRestartApp: () -> Unit,
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so a
    // backgrounded screen stops collecting and then resumes from the latest value.
    val state by viewModel.state.collectAsStateWithLifecycle()
    // Language selector visibility is a separate flow from the main state. Opening or closing the
    // sheet therefore does not go through OfflineSettingsState.
    val languageSelectorState by
        viewModel.languageSelectorState.collectAsStateWithLifecycle()

    // Keyed on Unit, so onViewReady runs once each time this screen enters composition. It does
    // not run again on recomposition, but it does run again if the screen leaves composition and
    // comes back.
    LaunchedEffect(Unit) {
        viewModel.onViewReady()
    }

    // The content takes plain lambdas rather than the view model. The language click is adapted so
    // the view model receives the locale and the list as named arguments.
    OfflineSettingsPageContent(
        modifier = modifier,
        state = state,
        onLanguageButtonClicked = { selectedLocale, availableLanguages ->
            viewModel.onOpenLanguageSelectorClicked(
                id = "",
                selectedLanguage = selectedLocale,
                availableLanguages = availableLanguages
            )
        },
        onThemeSelected = viewModel::onThemeSelected,
        onFontSizeSelected = viewModel::onFontSizeSelected,
        onErrorRetryClicked = viewModel::onErrorRetryClicked,
        onTakeoverClicked = viewModel::onTakeOverClicked,
        onBackClicked = viewModel::onBackClicked
    )

    // The bottom sheet is composed only while the selector state is Visible. Any other state
    // removes it from composition on the next recomposition.
    if (languageSelectorState !is LanguageSelectorDelegate.LanguageSelectorState.Hidden &&
        languageSelectorState is LanguageSelectorDelegate.LanguageSelectorState.Visible
    ) {
        // An explicit cast is needed because Kotlin cannot smart-cast a property delegated with
        // by, even after the is check above.
        val visibleState = languageSelectorState as LanguageSelectorDelegate.LanguageSelectorState.Visible
        // Close and selection both call back into the view model. Whether the sheet goes away
        // depends only on the next languageSelectorState it emits.
        LanguageSelectorBottomSheet(
            languages = visibleState.availableLanguages,
            selectedLanguage = visibleState.selectedLanguage,
            onCloseClicked = { viewModel.onDismissLanguageSelectorClicked() },
            onLanguageSelected = { language ->
                viewModel.onLanguageSelected(language)
            }
        )
    }

    // Composed once next to the content so the action collector lives as long as this screen does.
    OfflineSettingsNavigation(
        viewModel = viewModel,
        navigateToVenueTakeOverManagement = navigateToVenueTakeoverManagement,
        navigateBack = navigateBack,
        onRestartApp = onRestartApp
    )
}

/**
 * Stateless switch over the state flags. It has no side effects, so it can be previewed or tested
 * with a hand-built OfflineSettingsState.
 */
@Suppress("LongParameterList")
@Composable
private fun OfflineSettingsPageContent(
    state: OfflineSettingsState,
    onLanguageButtonClicked: (String, List<LanguageViewData>) -> Unit,
    onThemeSelected: (SelectedTheme) -> Unit,
    onFontSizeSelected: (Float) -> Unit,
    onErrorRetryClicked: () -> Unit,
    onTakeoverClicked: () -> Unit,
    onBackClicked: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The Box fills the screen and pins children to the top-left. The error page and the loaded
    // column therefore both start from the same corner.
    Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        // The branches are checked in order, so loading wins over showError. If both flags are
        // true, nothing is drawn in the Box and the error page is not shown.
        when {
            state.loading -> {
            }
            state.showError -> {
                // The back button is hidden on the error page, so retry is the only action it
                // offers.
                GenericErrorPage(showBackButton = false, onRetry = onErrorRetryClicked)
            }
            else -> {
                // Only fields of the state are passed down, so the loaded content never sees the
                // loading or error flags.
                OfflineSettingsLoadedContent(
                    selectedLanguage = state.selectedLanguage,
                    selectedLocale = state.selectedLocale,
                    selectedTheme = state.selectedTheme,
                    availableLanguages = state.availableLanguages,
                    selectedFontSize = state.selectedFontSize,
                    onLanguageButtonClicked = onLanguageButtonClicked,
                    onThemeSelected = onThemeSelected,
                    onFontSizeSelected = onFontSizeSelected,
                    onTakeoverClicked = onTakeoverClicked,
                    onBackClicked = onBackClicked,
                    phoneSerialCode = state.phoneSerialCode,
                    appVersion = state.appVersion
                )
            }
        }
    }
}

/**
 * The loaded settings page. scrollState defaults to rememberScrollState, so the scroll position
 * survives recomposition but resets when this content leaves composition, for example after
 * switching to the error branch and back.
 */
@Suppress("LongParameterList")
@Composable
private fun OfflineSettingsLoadedContent(
    selectedLanguage: String?,
    selectedLocale: String,
    selectedTheme: SelectedTheme,
    availableLanguages: List<LanguageViewData>,
    selectedFontSize: Float,
    onLanguageButtonClicked: (String, List<LanguageViewData>) -> Unit,
    onThemeSelected: (SelectedTheme) -> Unit,
    onFontSizeSelected: (Float) -> Unit,
    onTakeoverClicked: () -> Unit,
    onBackClicked: () -> Unit,
    modifier: Modifier = Modifier,
    scrollState: ScrollState = rememberScrollState(),
    phoneSerialCode: String?,
    appVersion: String,
) {
    // The outer column keeps the top bar outside the scrolling area.
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The top bar has only a back action, wired to onBackClicked. The view model then decides
        // whether to emit NavigateBack.
        TopBarView(
            navigation = {
                TopBarActionView(
                    icon = painterResource(R.drawable.ic_arrow_back),
                    onClick = onBackClicked
                )
            }
        )
        // Padding is applied before verticalScroll, so the 24dp side margins stay fixed while the
        // content scrolls. Sections are separated by a uniform 24dp gap.
        Column(
            modifier = Modifier
                .padding(horizontal = 24.dp)
                .verticalScroll(scrollState),
            verticalArrangement = Arrangement.spacedBy(24.dp),
            horizontalAlignment = Alignment.Start
        ) {
            SettingsHeader()
            // The language section and its trailing divider are shown or hidden together. With an
            // empty list the page starts directly with the theme section, with no leading divider.
            if (availableLanguages.isNotEmpty()) {
                LanguageSection(
                    selectedLanguage = selectedLanguage,
                    selectedLocale = selectedLocale,
                    availableLanguages = availableLanguages,
                    onLanguageButtonClicked = onLanguageButtonClicked
                )
                SectionDivider()
            }
            // Theme, font size and volume always render, each separated by a divider. There is no
            // divider after volume.
            ThemeSelection(
                selectedTheme = selectedTheme,
                onThemeSelected = onThemeSelected
            )
            SectionDivider()
            FontSizeSelection(
                selectedFontSize = selectedFontSize,
                onFontSizeSelected = onFontSizeSelected
            )
            SectionDivider()
            // VolumeSelectorView is called without arguments, so no volume value from the screen
            // state reaches it.
            VolumeSelection()
            // Invisible tap area that opens the takeover flow
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .defaultMinSize(minHeight = 64.dp)
                    .clickableWithoutRipple(onClick = onTakeoverClicked)
            )
            // Footer block with device info, laid out below the takeover tap area with 8dp between
            // lines.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 16.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // The serial line is shown only when a code is present. It reads as the translated
                // title, a space, then the code, so title T and code C give "T C", cut to one line
                // with an ellipsis.
                phoneSerialCode?.let {
                    Text(
                        text = getTranslation("settings.serialcode.title") + " " + it,
                        modifier = Modifier.fillMaxWidth(),
                        color = AppUiUtils.getNeutralTextMediumColor(LocalSolrinoColors.current),
                        style = LocalSolrinoTypography.current.bodySmall,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
                // The translated text is used as a format pattern. It needs a placeholder such as
                // %s to show appVersion, because String.format ignores extra arguments and a
                // pattern without a placeholder would print without the version.
                Text(
                    text = getTranslation("profile.overlaymenu.version").format(appVersion),
                    modifier = Modifier.fillMaxWidth(),
                    color = AppUiUtils.getNeutralTextMediumColor(LocalSolrinoColors.current),
                    style = LocalSolrinoTypography.current.bodySmall,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
        }
    }
}

/**
 * Heading plus a single button that asks the caller to open the language picker.
 */
@Suppress("LongParameterList")
@Composable
private fun LanguageSection(
    selectedLanguage: String?,
    selectedLocale: String,
    availableLanguages: List<LanguageViewData>,
    onLanguageButtonClicked: (String, List<LanguageViewData>) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = getTranslation("settings.language.title"),
            modifier = Modifier.fillMaxWidth(),
            color = AppUiUtils.getNeutralTextColor(LocalSolrinoColors.current),
            style = LocalSolrinoTypography.current.headline6
        )

        // The label is the selected language in uppercase, so "English" shows as "ENGLISH". A null
        // selectedLanguage falls back to the translated prompt. The click passes selectedLocale,
        // not the display name, together with the full list.
        ButtonView(
            type = ButtonTypeViewData.TERTIARY,
            text = selectedLanguage?.uppercase() ?: getTranslation("profile.language.select"),
            onClick = { onLanguageButtonClicked(selectedLocale, availableLanguages) },
            iconStart = Icon.Language,
            size = ComponentSizeTypeViewData.LARGE,
        )
    }
}

/**
 * Font size block with a title, a subtitle and the selector. It uses fixed spacers instead of
 * spacedBy, giving a 4dp gap under the title and 16dp above the selector.
 */
@Composable
private fun FontSizeSelection(
    selectedFontSize: Float,
    onFontSizeSelected: (Float) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = getTranslation("settings.font.title"),
            modifier = Modifier.fillMaxWidth(),
            color = AppUiUtils.getNeutralTextColor(LocalSolrinoColors.current),
            style = LocalSolrinoTypography.current.headline5
        )

        Spacer(modifier = Modifier.height(4.dp))

        Text(
            text = getTranslation("settings.font.subtitle"),
            modifier = Modifier.fillMaxWidth(),
            color = AppUiUtils.getNeutralTextMediumColor(LocalSolrinoColors.current),
            style = LocalSolrinoTypography.current.bodyMedium
        )

        Spacer(modifier = Modifier.height(16.dp))

        // The selector reports an index and a size. Only the Float size is forwarded, so the view
        // model never sees the index.
        FontSizeSelectorView(
            selectedFontSize = selectedFontSize,
            onFontSizeSelected = { _: Int, fontSize: Float ->
                onFontSizeSelected(fontSize)
            }
        )
    }
}

/**
 * Theme block. The current theme is passed in and the new choice goes straight to the callback, so
 * the highlighted option changes only when state updates.
 */
@Composable
private fun ThemeSelection(
    selectedTheme: SelectedTheme,
    onThemeSelected: (SelectedTheme) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = getTranslation("profile.accesibility.theme"),
            modifier = Modifier.fillMaxWidth(),
            color = AppUiUtils.getNeutralTextColor(LocalSolrinoColors.current),
            style = LocalSolrinoTypography.current.headline6
        )

        ThemeSelectorView(
            selectedTheme = selectedTheme,
            onThemeSelected = onThemeSelected,
        )
    }
}


/**
 * Volume block with the same 4dp and 16dp spacing as the font size block. It takes no state or
 * callback from this screen.
 */
@Composable
private fun VolumeSelection(
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = getTranslation("generic.volume"),
            modifier = Modifier.fillMaxWidth(),
            color = AppUiUtils.getNeutralTextColor(LocalSolrinoColors.current),
            style = LocalSolrinoTypography.current.headline5
        )

        Spacer(modifier = Modifier.height(4.dp))

        Text(
            text = getTranslation("settings.volume.description"),
            modifier = Modifier.fillMaxWidth(),
            color = AppUiUtils.getNeutralTextMediumColor(LocalSolrinoColors.current),
            style = LocalSolrinoTypography.current.bodyMedium
        )

        Spacer(modifier = Modifier.height(16.dp))

        VolumeSelectorView()
    }
}

/**
 * Page title and subtitle at the top of the scrolling column, 4dp apart.
 */
@Composable
private fun SettingsHeader(
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = getTranslation("profile.overlaymenu.settings"),
            modifier = Modifier.fillMaxWidth(),
            color = AppUiUtils.getNeutralTextColor(LocalSolrinoColors.current),
            style = LocalSolrinoTypography.current.headline5
        )
        Text(
            text = getTranslation("settings.subtitle"),
            modifier = Modifier.fillMaxWidth(),
            color = AppUiUtils.getNeutralTextMediumColor(LocalSolrinoColors.current),
            style = LocalSolrinoTypography.current.bodyMedium
        )
    }
}

/**
 * One-pixel-high full-width rule in the theme border colour, placed between sections.
 */
@Composable
private fun SectionDivider(
    modifier: Modifier = Modifier,
) {
    HorizontalDivider(
        modifier = modifier.fillMaxWidth(),
        thickness = 1.dp,
        color = CommonHelpers.getBorderColor(LocalSolrinoColors.current),
    )
}

/**
 * Turns one-off view model actions into navigation. It runs beside the UI rather than inside it,
 * so navigation does not depend on which content branch is shown.
 */
@Composable
private fun OfflineSettingsNavigation(
    viewModel: OfflineSettingsViewModel,
    navigateToVenueTakeOverManagement: () -> Unit,
    navigateBack: () -> Unit,
    onRestartApp: () -> Unit,
) {
    val context = LocalContext.current
    // The constant key means a single collector is started for the screen's time in composition.
    // It is cancelled when the screen leaves composition, and actions emitted after that are not
    // handled here.
    LaunchedEffect(true) {
        // Only the two navigation actions are acted on. Every other OfflineSettingsAction falls
        // into else and is ignored by this collector.
        viewModel.action.collect { action ->
            when (action) {
                is OfflineSettingsAction.NavigateToVenueTakeOverManagement -> navigateToVenueTakeOverManagement()
                is OfflineSettingsAction.NavigateBack -> navigateBack()
                else -> Unit
            }
        }
    }
}
