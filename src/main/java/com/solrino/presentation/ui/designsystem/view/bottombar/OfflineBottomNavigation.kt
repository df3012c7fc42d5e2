/*
 * Draws the offline bottom navigation bar with one item per entry in items, in list order. An item
 * is highlighted when the current destination, or any destination above it, has a route that
 * contains the item's derived route. Each icon is picked from four drawables by selection state
 * and dark theme, and the home icon is used when the picked one is null. Tapping an item only
 * passes its action to onAction; this composable does not navigate by itself.
 */
package com.solrino.presentation.ui.designsystem.view.bottombar

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy
import com.solrino.presentation.R
import com.solrino.presentation.model.action.GlobalAction
import com.solrino.presentation.model.offline.OfflineBottomBarItemViewData
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoIsDarkTheme

@Composable
fun OfflineBottomNavigation(
    items: List<OfflineBottomBarItemViewData>,
    onAction: (GlobalAction) -> Unit,
    currentDestination: NavDestination?,
) {
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.TopStart,
    ) {
        BottomNavigationView(
            modifier = Modifier.fillMaxWidth(),
        ) {
            items.forEach { item ->
                val isSelected = currentDestination.isTopLevelDestinationInHierarchy(item.id.getTopLevelRoute())
                val isDarkTheme = LocalSolrinoIsDarkTheme.current
                val icon = if (isSelected) {
                    if (isDarkTheme) item.iconDarkSelected else item.iconLightSelected
                } else {
                    if (isDarkTheme) item.iconDark else item.iconLight
                }
                BottomNavigationItemView(
                    selected = isSelected,
                    iconPainter = painterResource(icon ?: R.drawable.ic_home),
                    title = item.label,
                    onClick = {
                        onAction(item.action)
                    },
                )
            }
        }
    }
}

/**
 * For an id of "home" this gives "offline_home_navigation".
 */
private fun String.getTopLevelRoute(): String {
    return "offline_${this}_navigation"
}

/**
 * Matching uses contains, so a route of "offline_home_navigation/details" also selects the home
 * item; a null destination or a null route counts as not selected.
 */
private fun NavDestination?.isTopLevelDestinationInHierarchy(route: String): Boolean =
    this?.hierarchy?.any {
        it.route?.contains(route) ?: false
    } ?: false
