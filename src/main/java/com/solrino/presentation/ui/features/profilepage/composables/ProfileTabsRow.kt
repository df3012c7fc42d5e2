/*
 * Draws a horizontally scrolling row of profile tabs whose selection and indicator follow a
 * pager's current page. Taps go back to the caller through a callback; the row never moves the
 * pager itself. Each tab's label comes from a translation key chosen per tab section, and its
 * colors come from the theme palette. Both the selected-tab highlight and the indicator use the
 * page number, so the order of the tab list and each section's index must match the pager's pages.
 */
package com.solrino.presentation.ui.features.profilepage.composables

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Tab
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.ScrollableTabRow
import androidx.compose.material.Text
import androidx.compose.material.TabRowDefaults.tabIndicatorOffset
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.google.accompanist.pager.PagerState
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoColors
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoTypography
import com.solrino.presentation.ui.features.profilepage.screens.main.ProfileMainState
import app.compose.CommonHelpers.getIconColor
import app.compose.theme.AppUiUtils.getNeutralBackgroundColor
import app.compose.theme.AppUiUtils.getNeutralTextColor
import app.compose.theme.AppUiUtils.getNeutralTextMediumColor
import com.solrino.presentation.ui.designsystem.theme.getTranslation

@Composable
fun ProfileTabsRow(
    availableTabs: List<ProfileMainState.TabSection>,
    pagerState: PagerState,
    onTabSelected: (ProfileMainState.TabSection) -> Unit,
    modifier: Modifier = Modifier
) {
    val colors = LocalSolrinoColors.current
    // The selected index and the indicator treat the page number as a position in this row, so
    // currentPage must lie within 0 until availableTabs.size or the tabPositions lookup fails.
    ScrollableTabRow(
        selectedTabIndex = pagerState.currentPage,
        modifier = modifier,
        backgroundColor = getNeutralBackgroundColor(palette = LocalSolrinoColors.current),
        contentColor = LocalSolrinoColors.current.extendedPalette.soulages,
        edgePadding = 0.dp,
        indicator = { tabPositions ->
            TabRowDefaults.Indicator(
                modifier = Modifier.tabIndicatorOffset(tabPositions[pagerState.currentPage]),
                color = getIconColor(palette = LocalSolrinoColors.current)
            )
        }
    ) {
        // Selection compares the section's own index to the page, not its position in
        // availableTabs.
        availableTabs.forEach { tab ->
            val isSelected = tab.index == pagerState.currentPage

            // Tapping only passes the section on; scrolling the pager to it is left to
            // onTabSelected.
            Tab(
                selected = isSelected,
                onClick = { onTabSelected(tab) },
                text = {
                    Text(
                        text = tab.getTabName(),
                        modifier = Modifier.fillMaxWidth(),
                        color = if (isSelected) {
                            // The selected tab uses the full neutral text color and the other tabs
                            // use the medium variant.
                            getNeutralTextColor(palette = colors)
                        } else {
                            getNeutralTextMediumColor(palette = colors)
                        },
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = LocalSolrinoTypography.current.bodyMedium
                    )
                }
            )
        }
    }
}

/**
 * The when has no else branch, so a new tab section won't compile until it gets a translation key
 * here.
 */
@Composable
private fun ProfileMainState.TabSection.getTabName(): String {
    return when (this) {
        ProfileMainState.TabSection.Artists -> "profile.tab.title.artists".getTranslation()
        ProfileMainState.TabSection.Objects -> "profile.tab.title.objects".getTranslation()
        ProfileMainState.TabSection.Places -> "profile.tab.title.places".getTranslation()
        ProfileMainState.TabSection.Scans -> "profile.tab.title.scans".getTranslation()
        ProfileMainState.TabSection.Tours -> "profile.tab.title.tours".getTranslation()
        ProfileMainState.TabSection.Exhibition -> "profile.tab.title.exhibitions".getTranslation()
    }
}
