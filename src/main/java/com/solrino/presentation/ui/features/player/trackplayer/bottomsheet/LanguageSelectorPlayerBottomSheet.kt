/*
 * Renders the scrollable body of a track-player bottom sheet where the user picks a language and
 * confirms it. The body shows a translated title and subtitle, then one row per entry in
 * state.languages with a divider under each, and finally an OK button. Tapping a row only reports
 * that language through onClick. The caller has to update the state for the highlight to move.
 * Confirmation is a separate callback with no argument, so the caller applies whatever selection
 * it currently holds.
 */
package com.solrino.presentation.ui.features.player.trackplayer.bottomsheet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.compose.CommonHelpers
import app.compose.theme.AppUiUtils

import com.solrino.presentation.model.language.LanguageViewData
import com.solrino.presentation.model.type.ButtonTypeViewData
import com.solrino.presentation.model.type.ComponentSizeTypeViewData
import com.solrino.presentation.ui.designsystem.page.LocalPageContainerComponentSizes
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoColors
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoTypography
import com.solrino.presentation.ui.designsystem.theme.getTranslation
import com.solrino.presentation.ui.designsystem.view.button.ButtonView
import com.solrino.presentation.ui.features.player.trackplayer.PlayerBottomSheetState
import com.solrino.presentation.ui.features.profilepage.screens.settings.LanguageRow

/**
 * Keeps no selection of its own, so the highlighted row always reflects state.selectedLanguage
 * from the latest recomposition.
 */
@Composable
fun LanguageSelectorPlayerBottomSheet(
    state: PlayerBottomSheetState.TrackLanguageSelectorContent,
    onClick: (LanguageViewData) -> Unit,
    onLanguageConfirmed: () -> Unit,
) {
    // Vertical scrolling keeps the OK button reachable when the list of languages is taller than
    // the sheet.
    Column(
        modifier = Modifier
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp),
            text = getTranslation(key = "tour.language.selector.title"),
            color = AppUiUtils.getNeutralTextColor(LocalSolrinoColors.current),
            style = LocalSolrinoTypography.current.headline6
        )

        Spacer(modifier = Modifier.height(4.dp))

        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp),
            text = getTranslation(key = "tour.language.selector.subtitle"),
            color = AppUiUtils.getNeutralTextColor(LocalSolrinoColors.current),
            style = LocalSolrinoTypography.current.bodySmall
        )

        Spacer(modifier = Modifier.size(16.dp))

        // Rows are matched to the selection by title rather than by object equality, so every
        // entry whose title equals state.selectedLanguage.title is shown as selected.
        state.languages.forEach { language ->
            LanguageRow(
                language = language.title,
                selected = language.title == state.selectedLanguage.title,
                onClicked = { onClick(language) },
            )
            // A divider follows every row, the last one included, and uses the same 24dp inset as
            // the title and subtitle.
            HorizontalDivider(
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp),
                thickness = 1.dp,
                color = CommonHelpers.getBorderColor(LocalSolrinoColors.current)
            )
        }

        Spacer(modifier = Modifier.size(24.dp))

        // The button is inset by the page container's side margins instead of the fixed 24dp used
        // above it.
        Box(
            modifier = Modifier.padding(horizontal = LocalPageContainerComponentSizes.current.sideMargins),
            contentAlignment = Alignment.TopStart
        ) {
            // The confirm lambda passes no language, so the caller must already hold the value
            // chosen through onClick.
            ButtonView(
                size = ComponentSizeTypeViewData.LARGE,
                type = ButtonTypeViewData.PRIMARY,
                text = getTranslation(key = "generic.ok"),
                onClick = { onLanguageConfirmed() },
            )
        }

        Spacer(modifier = Modifier.size(48.dp))

    }

}
