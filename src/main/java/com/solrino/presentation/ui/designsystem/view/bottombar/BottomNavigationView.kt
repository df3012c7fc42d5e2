/*
 * Draws the app's bottom navigation bar in Compose. SolrinoBottomNavigation turns each top-level
 * destination into an item. An item is selected when the current NavDestination, or any of its
 * parents, has a matching route, and one of four icon resources is picked by selection and dark
 * theme. BottomNavigationView gives the background, a 1dp top border, navigation bar padding and a
 * fixed-height selectable row that holds the items. Clicks are only passed to the caller and
 * selection is never stored here, so the highlight moves only when the caller passes a new
 * destination.
 */
package com.solrino.presentation.ui.designsystem.view.bottombar

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy

import app.compose.theme.AppUiUtils

import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoColors
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoIsDarkTheme
import com.solrino.presentation.ui.designsystem.theme.getTranslation
import com.solrino.presentation.ui.designsystem.theme.typography.bottomNavigationItemSelectedTextStyle
import com.solrino.presentation.ui.designsystem.theme.typography.bottomNavigationItemTextStyle
import com.solrino.presentation.ui.navigation.TopLevelDestination

/**
 * Height of the item row only; the outer Box adds the system navigation bar inset below it.
 */
private val BottomBarHeight = 64.dp
private val BottomNavigationItemWidth = 72.dp
private val BottomNavigationItemIconSize = 24.dp
/**
 * Full width of the selected indicator; unselected items animate it down to 0dp.
 */
private val BottomNavigationItemIndicatorWidth = 34.dp
private val BottomNavigationItemIndicatorHeight = 2.dp
private val BottomNavigationItemIndicatorCorner = 4.dp

@Composable
fun RowScope.BottomNavigationItemView(
    selected: Boolean,
    iconPainter: Painter,
    title: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val solrinoColors = LocalSolrinoColors.current
    val itemColor = if (selected) {
        AppUiUtils.getNeutralTextColor(solrinoColors)
    } else {
        AppUiUtils.getNeutralTextMediumColor(solrinoColors)
    }
    val textStyle = if (selected) {
        bottomNavigationItemSelectedTextStyle
    } else {
        bottomNavigationItemTextStyle
    }
    val indicatorWidth by animateDpAsState(
        targetValue = if (selected) {
            BottomNavigationItemIndicatorWidth
        } else {
            0.dp
        },
    )

    // Weight 1f gives every item an equal share of the row, e.g. 4 items on a 360dp screen get
    // 90dp each. Role.Tab on selectable makes the whole cell clickable and reports the selected
    // state, matching the selectableGroup on the parent row.
    Box(
        modifier = modifier
            .weight(
                weight = 1f,
            )
            .widthIn(min = BottomNavigationItemWidth)
            .fillMaxHeight()
            .selectable(
                selected = selected,
                role = Role.Tab,
                onClick = onClick
            )
    ) {
        // Top-anchored indicator line that grows in when the item is selected
        Box(
            modifier = Modifier
                .height(BottomNavigationItemIndicatorHeight)
                .width(indicatorWidth)
                .align(Alignment.TopCenter)
                .clip(
                    RoundedCornerShape(
                        bottomEnd = BottomNavigationItemIndicatorCorner,
                        bottomStart = BottomNavigationItemIndicatorCorner
                    )
                )
                .background(solrinoColors.neutral.icon.colorIcon)
        )
        // Declared after the indicator, so it is laid over it in the same Box; the content is
        // centred in the full cell while the indicator stays pinned to the top edge.
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Unspecified tint keeps the drawable's own colours, which is why the caller picks
            // separate selected and dark-theme icons instead of tinting one. The null description
            // leaves the title text to describe the item.
            Icon(
                painter = iconPainter,
                contentDescription = null,
                modifier = Modifier.size(BottomNavigationItemIconSize),
                tint = Color.Unspecified
            )
            AppUiUtils.addVerticalSpacer(4f, Modifier)
            // One line, full width and centred, so a long title cannot change the item's height or
            // shift its icon.
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = title,
                color = itemColor,
                textAlign = TextAlign.Center,
                maxLines = 1,
                style = textStyle
            )
        }
    }
}

@Composable
fun BottomNavigationView(
    modifier: Modifier = Modifier,
    content: @Composable RowScope.() -> Unit,
) {
    // Background is applied before navigationBarsPadding, so the colour also fills the area behind
    // the system navigation bar.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(LocalSolrinoColors.current.neutral.background.colorBg)
            .navigationBarsPadding()
    ) {
        // Both children sit at the Box's top start, so this border overlaps the top of the row
        // rather than pushing it down.
        Box(
            modifier = Modifier
                .height(1.dp)
                .fillMaxWidth()
                .background(LocalSolrinoColors.current.neutral.border.colorBorder)
        )

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(BottomBarHeight)
                .selectableGroup(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
            content = content
        )
    }
}

@Composable
fun SolrinoBottomNavigation(
    destinations: List<TopLevelDestination>,
    onNavigateToDestination: (TopLevelDestination) -> Unit,
    destination: NavDestination?
) {
    Box(modifier = Modifier.fillMaxWidth()) {
        BottomNavigationView(
            modifier = Modifier.fillMaxWidth(),
            content = {
            destinations.forEach { topLevelDestination ->
                val selected = destination.isTopLevelDestinationInHierarchy(
                    topLevelDestination
                )
                val isDarkTheme = LocalSolrinoIsDarkTheme.current
                // Four-way choice, e.g. selected in dark theme gives iconDarkSelected, and
                // unselected in light theme gives iconLight.
                val iconPainter = painterResource(
                    if (selected) {
                        if (isDarkTheme) {
                            topLevelDestination.iconDarkSelected
                        } else {
                            topLevelDestination.iconLightSelected
                        }
                    } else {
                        if (isDarkTheme) {
                            topLevelDestination.iconDark
                        } else {
                            topLevelDestination.iconLight
                        }
                    }
                )
                // The lambda captures this iteration's destination, so each item reports its own
                // destination when clicked.
                BottomNavigationItemView(
                    selected = selected,
                    iconPainter = iconPainter,
                    title = getTranslation(topLevelDestination.title),
                    onClick = { onNavigateToDestination(topLevelDestination) }
                )
            }
        })
    }
}

/**
 * Returns false for a null current destination or when no route in its hierarchy matches. Checking
 * parents too keeps a tab highlighted on nested screens: a destination whose parent graph has
 * route "HOME" matches a top-level route "home" because case is ignored.
 */
private fun NavDestination?.isTopLevelDestinationInHierarchy(
    destination: TopLevelDestination,
) = this?.hierarchy?.any {
    // A null route in the hierarchy counts as no match rather than failing.
    it.route?.equals(destination.route, ignoreCase = true) ?: false
} ?: false
