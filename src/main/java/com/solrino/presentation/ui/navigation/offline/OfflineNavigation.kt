package com.solrino.presentation.ui.navigation.offline

import android.net.Uri
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavOptions
import androidx.navigation.compose.composable
import androidx.navigation.navigation
import com.solrino.domain.model.offline.OfflineTopPagesModel
import com.solrino.presentation.model.action.GlobalAction
import com.solrino.presentation.ui.features.offline.manage.ManageVenueTakeoverScreen
import com.solrino.presentation.ui.features.offline.page.OfflinePageScreen
import com.solrino.presentation.ui.features.offline.search.OfflineSearchPageScreen
import com.solrino.presentation.ui.features.offline.settings.OfflineSettingsPageScreen
import com.solrino.presentation.ui.features.offline.splash.OfflineSplashScreen
import com.solrino.presentation.ui.features.scanpage.ScanPageScreen
import com.solrino.presentation.ui.navigation.Destination
import com.solrino.presentation.ui.navigation.graphs.main.ScanNavigation
import com.solrino.presentation.util.restart

private const val OFFLINE_MAIN_NAVIGATION = "offline_main_navigation"
private const val OFFLINE_PAGE = "offline_page?pageId={pageId}"
private const val MANAGE_VENUE_TAKEOVER_PAGE = "manage_venue_takeover_page"

/**
 * The offline (venue takeover) app: its splash, a page route `offline_{tab}_navigation/{pageId}`
 * for every bottom-bar tab in [routes] and every tab a page of [pages] belongs to (the bottom bar
 * selects the tab whose `offline_{tab}_navigation` the route contains), the search, settings and
 * scan tabs, a plain page route, and the takeover management page. OfflinePageViewModel reads the
 * "pageId" argument.
 */
fun NavGraphBuilder.addOfflineGraph(
    controller: NavHostController,
    routes: Set<String>,
    pages: List<OfflineTopPagesModel>,
    onAction: (GlobalAction) -> Unit,
) {
    composable(route = Destination.OfflineSplashPage.route) {
        OfflineSplashScreen(
            onAction = { action ->
                // Like the online splash, the offline splash leaves the back stack when it hands
                // over to the start page, so Back from that page does not reopen it.
                controller.popBackStack()
                onAction(action)
            }
        )
    }
    navigation(route = OFFLINE_MAIN_NAVIGATION, startDestination = OFFLINE_PAGE) {
        // A set, so a tab named in both lists gets one route.
        (routes + pages.map { it.topDestination }).forEach { topDestination ->
            composable(route = "offline_${topDestination}_navigation/{pageId}") {
                OfflinePageScreen(onAction = onAction)
            }
        }
        composable(route = OFFLINE_PAGE) {
            OfflinePageScreen(onAction = onAction)
        }
        composable(route = "offline_search_navigation") {
            OfflineSearchPageScreen(onAction = onAction)
        }
        composable(route = "offline_settings_navigation") {
            val context = LocalContext.current
            OfflineSettingsPageScreen(
                navigateToVenueTakeoverManagement = { controller.navigate(MANAGE_VENUE_TAKEOVER_PAGE) },
                navigateBack = { controller.navigateUp() },
                onRestartApp = { context.restart() }
            )
        }
        composable(route = "offline_scan_navigation") {
            ScanPageScreen(
                navigateBack = { controller.navigateUp() },
                navigateToHelpPage = { controller.navigate(ScanNavigation.ScanHelpPage.route) },
                onAction = onAction
            )
        }
    }
    composable(route = MANAGE_VENUE_TAKEOVER_PAGE) {
        val context = LocalContext.current
        ManageVenueTakeoverScreen(
            onBackClicked = { controller.navigateUp() },
            onRestartApp = { context.restart() }
        )
    }
}

/**
 * Opens an offline page that is not a tab's own page.
 */
fun NavController.navigateToOfflinePage(
    id: String,
    navOptions: NavOptions? = null,
) {
    navigate("offline_page?pageId=${Uri.encode(id)}", navOptions)
}
