/*
 * Shows a modal bottom sheet for picking an app language, with a header holding a close button and
 * a title above a scrolling list of languages. Each language is a tappable row with a radio
 * indicator. The sheet keeps no selection state of its own: the caller passes the list and the
 * selected locale string, and gets the tapped row's locale back through onLanguageSelected. A new
 * selection appears only after the caller recomposes with an updated selectedLanguage, and picking
 * a language does not close the sheet.
 */
package com.solrino.presentation.ui.designsystem.view.sheet.language

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.compose.CommonHelpers
import app.compose.theme.AppUiUtils
import com.solrino.presentation.model.language.LanguageViewData
import com.solrino.presentation.ui.designsystem.theme.AppTheme
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoColors
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoIsDarkTheme
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoTypography
import com.solrino.presentation.ui.designsystem.theme.LocalTranslations
import com.solrino.presentation.ui.designsystem.theme.getTranslation

/**
 * The state parameter defaults to a freshly remembered sheet state, so a caller that wants to hide
 * the sheet from code has to pass its own.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LanguageSelectorBottomSheet(
    modifier: Modifier = Modifier,
    languages: List<LanguageViewData>,
    selectedLanguage: String,
    onCloseClicked: () -> Unit,
    onLanguageSelected: (String) -> Unit,
    state: SheetState = rememberModalBottomSheetState()
) {
    val colors = LocalSolrinoColors.current
    // Swiping the sheet down, tapping outside it and pressing the header's close button all call
    // onCloseClicked, so the caller handles closing in one place.
    ModalBottomSheet(
        onDismissRequest = onCloseClicked,
        sheetState = state,
        containerColor = AppUiUtils.getNeutralBackgroundColor(colors),
        contentWindowInsets = { WindowInsets.statusBars }
    ) {
        // Re-wraps the sheet content in AppTheme using the translations, typography and dark-theme
        // flag read from the surrounding composition locals, so the content uses the same theme
        // values as the caller.
        AppTheme(
            LocalTranslations.current,
            LocalSolrinoTypography.current,
            LocalSolrinoIsDarkTheme.current
        ) {
            // The caller's modifier applies only to this inner column, not to the sheet itself.
            Column(modifier.fillMaxWidth()) {
                SheetHeader(onCloseClicked = onCloseClicked)
                LanguagesList(
                    languages = languages,
                    selectedLanguage = selectedLanguage,
                    onLanguageClicked = onLanguageSelected
                )
            }
        }
    }
}

@Composable
private fun SheetHeader(modifier: Modifier = Modifier, onCloseClicked: () -> Unit) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // The close button sits alone at the end of a full-width row, above the title.
        Row(
            modifier = modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.Top
        ) {
            IconButton(
                modifier = Modifier.padding(4.dp),
                onClick = onCloseClicked,
            ) {
                Icon(
                    imageVector = Icons.Default.Close,
                    contentDescription = "Close",
                )
            }
        }

        // The title is looked up by translation key, so its text follows the active translations.
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            text = getTranslation(key = "settings.language.title"),
            style = LocalSolrinoTypography.current.headline5,
            color = AppUiUtils.getNeutralTextColor(LocalSolrinoColors.current),
        )
    }
}

@Composable
private fun LanguagesList(
    modifier: Modifier = Modifier,
    languages: List<LanguageViewData>,
    selectedLanguage: String,
    onLanguageClicked: (String) -> Unit,
) {
    LazyColumn(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // A row is marked selected only when its locale exactly equals selectedLanguage. For
        // example, with locales "en" and "fr" and selectedLanguage "fr", only the second row is
        // selected, and if nothing matches, no radio button is on.
        items(languages) { language ->
            SelectableLanguage(
                language = language,
                selected = language.locale == selectedLanguage,
                onLanguageClicked = onLanguageClicked
            )
        }
    }
}

@Composable
private fun SelectableLanguage(
    modifier: Modifier = Modifier,
    language: LanguageViewData,
    selected: Boolean,
    onLanguageClicked: (String) -> Unit,
) {
    val colors = LocalSolrinoColors.current

    // The outer padding sits on the modifier handed to the clipping helper before clickable, so it
    // stays outside the tap area, while the inner padding lies inside it. A tap anywhere in the
    // row reports that row's locale.
    Row(
        modifier = CommonHelpers.clipRoundedCorners(
            8f,
            modifier.padding(horizontal = 8.dp, vertical = 4.dp)
        )
            .clickable { onLanguageClicked(language.locale) }
            .padding(horizontal = 8.dp, vertical = 16.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.Top
    ) {
        // weight(1f) lets the title take the remaining width, which pushes the radio button to the
        // end of the row.
        Text(
            modifier = Modifier.weight(1f),
            text = language.title,
            style = LocalSolrinoTypography.current.bodyMedium,
            color = AppUiUtils.getNeutralTextColor(LocalSolrinoColors.current),
        )

        // Selection is handled by the clickable row
        RadioButton(
            selected = selected,
            onClick = null,
            colors = RadioButtonDefaults.colors(
                selectedColor = CommonHelpers.getIconColor(colors),
                unselectedColor = colors.neutral.icon.colorIconMedium,
            ),
        )
    }
}
