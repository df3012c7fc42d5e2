/*
 * Shows a settings page where the user picks the app language from a list. LanguageScreen collects
 * two flows from a Hilt-provided view model, shows a spinner while loading, and once loaded passes
 * the content and the view model's selection handler to LanguageContent. LanguageContent draws a
 * fixed header and a scrollable list with one LanguageRow and one divider per language. A tap only
 * reports the row's locale upward, and the checked row changes only when the view model publishes
 * new content.
 */
package com.solrino.presentation.ui.features.profilepage.screens.settings

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel

import app.compose.CommonHelpers.getBorderColor
import app.compose.CommonHelpers.getIconColor

import com.solrino.presentation.R
import com.solrino.presentation.ui.analytics.AnalyticScreen
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoColors
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoTypography
import com.solrino.presentation.ui.designsystem.theme.getTranslation
import com.solrino.presentation.ui.designsystem.view.topbar.TopBarActionView
import com.solrino.presentation.ui.designsystem.view.topbar.TopBarView

@Composable
fun LanguageContent(
    modifier: Modifier = Modifier,
    content: LanguageContent,
    onLanguageSelected: (String) -> Unit,
    onBackClicked: () -> Unit
) {
    Column(modifier = modifier.fillMaxSize()) {
        TopBarView(
            navigation = {
                TopBarActionView(
                    icon = painterResource(id = R.drawable.ic_arrow_back),
                    onClick = onBackClicked
                )
            }
        )

        Spacer(Modifier.height(16.dp))

        Text(
            text = getTranslation("settings.language.title"),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp),
            color = LocalSolrinoColors.current.neutral.text.colorText,
            style = LocalSolrinoTypography.current.headline5
        )

        Spacer(Modifier.height(4.dp))

        Text(
            text = getTranslation("profile.language.select"),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp),
            color = LocalSolrinoColors.current.neutral.text.colorTextMedium,
            style = LocalSolrinoTypography.current.bodyMedium
        )

        Spacer(Modifier.height(16.dp))

        // Only this inner column scrolls, so the top bar and both header texts stay in place while
        // the list moves.
        Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
            for (language in content.languages) {
                // Rows follow the order of content.languages. The checked state is matched by
                // locale, not by title. If no locale equals selectedLanguage, no radio is checked,
                // and if two entries share a locale, both show as checked.
                LanguageRow(
                    language = language.title,
                    selected = language.locale == content.selectedLanguage,
                    onClicked = { onLanguageSelected(language.locale) }
                )

                // A divider follows every row, including the last one, so the list ends with a
                // line.
                Divider(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 24.dp),
                    color = getBorderColor(LocalSolrinoColors.current),
                    thickness = 1.dp
                )
            }
        }
    }
}

@Composable
fun LanguageRow(
    language: String,
    selected: Boolean,
    modifier: Modifier = Modifier,
    onClicked: () -> Unit
) {
    // The click handler is applied before the padding, so the padded area also responds to taps.
    Row(
        modifier = modifier
            .clickable(onClick = onClicked)
            .padding(vertical = 8.dp, horizontal = 24.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The weight makes the title take all the width left over, which pushes the radio button
        // to the row's end.
        Text(
            text = language,
            modifier = Modifier.weight(1f),
            color = LocalSolrinoColors.current.neutral.text.colorText,
            style = LocalSolrinoTypography.current.bodyMedium
        )

        Spacer(Modifier.height(16.dp))

        // The radio button reuses the row's callback, so tapping either one reports the same
        // locale.
        RadioButton(
            selected = selected,
            onClick = onClicked,
            colors = RadioButtonDefaults.colors(
                selectedColor = getIconColor(LocalSolrinoColors.current),
                unselectedColor = LocalSolrinoColors.current.neutral.icon.colorIconMedium
            )
        )
    }
}

@Composable
fun LanguageScreen(
    modifier: Modifier = Modifier,
    viewModel: LanguageViewModel = hiltViewModel(),
    onBackClicked: () -> Unit
) {
    // Content is collected in every state, although it is only read when the state is Loaded.
    val state by viewModel.state.collectAsState()
    val content by viewModel.content.collectAsState()

    // Any state other than Loading or Loaded draws nothing. The spinner ignores the modifier
    // passed to this screen.
    when (state) {
        LanguageState.Loading -> {
            CircularProgressIndicator()
        }
        LanguageState.Loaded -> {
            LanguageContent(
                modifier = modifier,
                content = content,
                onLanguageSelected = viewModel::onLanguageSelected,
                onBackClicked = onBackClicked
            )
        }
        else -> {}
    }

    // Keyed on Unit, this tracks the screen once when it enters composition, not on recompositions
    // or state changes. It runs whatever the current state is.
    LaunchedEffect(Unit) {
        viewModel.onTrackScreen(AnalyticScreen.LanguageScreen)
    }
}
