/*
 * Renders a three-option segmented control for choosing the System, Light or Dark theme, built on
 * a Material TabRow. The control keeps no selection of its own. ThemeSelectorView maps the
 * caller's selectedTheme to a tab index and places the highlight indicator under that tab. Each
 * tab's click goes back through onThemeSelected, so the highlight moves only after the caller
 * passes in the new theme. SelectedThemeIndicator paints a filled rounded pill behind the labels,
 * and SelectedThemeTab flips its text color when selected so the label stays readable on that
 * pill.
 */
package com.solrino.presentation.ui.designsystem.view.theme

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.TabRow
import androidx.compose.material.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.zIndex
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoColors
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoTypography
import com.solrino.presentation.ui.designsystem.theme.getTranslation
import com.solrino.presentation.ui.features.player.utils.clickableWithoutRipple
import com.solrino.presentation.ui.features.profilepage.screens.accessibility.SelectedTheme

/**
 * One tab cell: it draws only a centered label and hands its click to onSelected, leaving the
 * highlight to the indicator.
 */
@Composable
private fun SelectedThemeTab(
    text: String,
    isSelected: Boolean,
    onSelected: () -> Unit,
) {
    val title = LocalSolrinoTypography.current.subtitleMedium
    val colors = LocalSolrinoColors.current

    // The selected label sits on the indicator's inverse background, so it takes the inverse text
    // color; unselected labels sit on the row's medium background.
    val contentColor = if (isSelected) {
        colors.neutral.text.colorTextInverse
    } else {
        colors.neutral.text.colorText
    }

    // zIndex 1 keeps the label and its click target above the indicator box, which is drawn at
    // zIndex 0; fillMaxSize makes the whole tab cell react to clicks, not just the text.
    Box(
        modifier = Modifier
            .zIndex(1f)
            .fillMaxSize()
            .clickableWithoutRipple(onClick = onSelected),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = text,
            color = contentColor,
            textAlign = TextAlign.Center,
            style = title
        )
    }
}

@Composable
internal fun ThemeSelectorView(
    selectedTheme: SelectedTheme,
    onThemeSelected: (SelectedTheme) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Keyed on selectedTheme, so the index is recomputed only when the caller passes a different
    // theme; for example, Dark gives 2, which places the indicator over the third tab.
    val selectedIndex by remember(selectedTheme) {
        derivedStateOf {
            when (selectedTheme) {
                SelectedTheme.System -> 0
                SelectedTheme.Light -> 1
                SelectedTheme.Dark -> 2
            }
        }
    }

    val colors = LocalSolrinoColors.current

    // The 8dp clip matches the indicator's 8dp corners, so the pill sits flush with the row's
    // rounded ends under the first and last tabs.
    TabRow(
        selectedTabIndex = selectedIndex,
        modifier = modifier
            .fillMaxWidth()
            .height(40.dp)
            .clip(RoundedCornerShape(8.dp)),
        backgroundColor = colors.neutral.background.colorBgMedium,
        contentColor = colors.extendedPalette.laPie,
        indicator = { positions ->
            SelectedThemeIndicator(
                modifier = Modifier.tabIndicatorOffset(positions[selectedIndex]),
            )
        },
        tabs = {
            SelectedThemeTab(
                text = getTranslation("profile.accesibility.theme.system"),
                isSelected = selectedIndex == SelectedTheme.System.index,
                onSelected = { onThemeSelected(SelectedTheme.System) },
            )
            SelectedThemeTab(
                text = getTranslation("profile.accesibility.theme.light"),
                isSelected = selectedIndex == SelectedTheme.Light.index,
                onSelected = { onThemeSelected(SelectedTheme.Light) },
            )
            SelectedThemeTab(
                text = getTranslation("profile.accesibility.theme.dark"),
                isSelected = selectedIndex == SelectedTheme.Dark.index,
                onSelected = { onThemeSelected(SelectedTheme.Dark) },
            )
        },
    )
}

/**
 * Fills the slot that tabIndicatorOffset sizes and offsets to the selected tab's position, and
 * paints the inverse-colored rounded background that the selected label is drawn over.
 */
@Composable
private fun SelectedThemeIndicator(
    modifier: Modifier = Modifier,
) {
    val colors = LocalSolrinoColors.current
    Box(
        modifier = modifier
            .zIndex(0f)
            .fillMaxSize()
            .background(
                color = colors.neutral.background.colorBgInverse,
                shape = RoundedCornerShape(8.dp),
            )

    )
}
