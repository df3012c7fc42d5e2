/*
 * Shows a scrollable sheet that lists the tour languages from a SelectTourLanguage state and
 * reports the chosen locale through one callback. Both the close icon and every language row call
 * onClick with a locale string. The close icon passes the locale that is already selected. The
 * caller therefore gets the same kind of event whether the user picks a language or dismisses the
 * sheet. Each row is followed by a divider, and the last row is also followed by extra bottom
 * space.
 */
package com.solrino.presentation.ui.designsystem.view.sheet

import app.compose.CommonHelpers
import app.compose.theme.AppUiUtils
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.solrino.presentation.R
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoColors
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoTypography
import com.solrino.presentation.ui.designsystem.theme.getTranslation
import com.solrino.presentation.ui.features.profilepage.screens.settings.LanguageRow
import com.solrino.presentation.viewmodel.BottomSheetState

/**
 * onClick takes a locale string and decides what to do with it, including when that locale is the
 * current one.
 */
@Composable
fun LanguageTourBottomSheetView(
    state: BottomSheetState.SelectTourLanguage,
    onClick: (String) -> Unit
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier.verticalScroll(rememberScrollState())
    ) {
        AppUiUtils.addVerticalSpacer(8f, Modifier)
        val colors = LocalSolrinoColors.current
        val iconColor = CommonHelpers.getIconColor(colors)
        Icon(
            painter = painterResource(R.drawable.ic_close),
            contentDescription = "",
            modifier = Modifier
                .align(Alignment.End)
                .padding(end = 32.dp)
                .size(32.dp)
                .clickable {
                    // Closing sends the locale already selected rather than a separate dismiss
                    // signal, so the handler cannot tell closing apart from picking the current
                    // language again.
                    onClick(state.selectedLanguage.locale)
                },
            tint = iconColor
        )

        AppUiUtils.addVerticalSpacer(8f, Modifier)

        Divider(
            modifier = Modifier
                .height(1.dp)
                .fillMaxWidth()
                .background(color = LocalSolrinoColors.current.neutral.border.colorBorder)
                .align(Alignment.CenterHorizontally)
        )

        AppUiUtils.addVerticalSpacer(8f, Modifier)

        @Suppress("DEPRECATION")
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp),
            text = getTranslation("settings.language.title"),
            color = AppUiUtils.getNeutralTextColor(LocalSolrinoColors.current),
            style = LocalSolrinoTypography.current.headline6
        )

        Spacer(modifier = Modifier.size(4.dp))

        @Suppress("DEPRECATION")
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp),
            text = "This content is available in ${state.languages.size} languages.",
            color = AppUiUtils.getNeutralTextColor(LocalSolrinoColors.current),
            style = LocalSolrinoTypography.current.bodySmall
        )

        Spacer(modifier = Modifier.size(16.dp))

        state.languages.forEachIndexed { index, data ->
            LanguageRow(language = data.title, data.title == state.selectedLanguage.title) {
                onClick(data.locale)
            }
            val borderColor: Color = CommonHelpers.getBorderColor(LocalSolrinoColors.current)
            // Every row gets this divider, including the last one, so the list ends with a divider
            // before the bottom spacer.
            Divider(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp),
                color = borderColor,
                thickness = 1.dp,
            )
            // Extra bottom space after the last language row
            if (index == state.languages.size - 1) {
                AppUiUtils.addVerticalSpacer(48f, Modifier)
            }
        }
    }
}
