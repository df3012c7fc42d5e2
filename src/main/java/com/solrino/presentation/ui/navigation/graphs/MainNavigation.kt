/*
 * Assembles the main app graph: the tabbed feature pages, the explore map and the error page go
 * inside one nested graph keyed by Destination.MainPage. Other feature graphs are registered
 * beside it in the parent builder. The global action callback is threaded into every registration,
 * and some also receive the NavHostController. navigateToMain is the single entry point into the
 * nested graph, landing on its start destination.
 */
package com.solrino.presentation.ui.navigation.graphs

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavOptions
import androidx.navigation.navigation

import com.solrino.presentation.model.action.GlobalAction
import com.solrino.presentation.ui.navigation.Destination
import com.solrino.presentation.ui.navigation.graphs.common.addComponentTestingPageRoute
import com.solrino.presentation.ui.navigation.graphs.common.addGenericPageRoute
import com.solrino.presentation.ui.navigation.graphs.common.addSearchablePageRoute
import com.solrino.presentation.ui.navigation.graphs.common.addZoomImagePageRoute
import com.solrino.presentation.ui.navigation.graphs.cuttysark.addCSAsmrGraph
import com.solrino.presentation.ui.navigation.graphs.cuttysark.addCSAsmrLoadingPageGraph
import com.solrino.presentation.ui.navigation.graphs.cuttysark.addCSAsmrPlayerPageGraph
import com.solrino.presentation.ui.navigation.graphs.cuttysark.addCSAsmrPermissionsPageGraph
import com.solrino.presentation.ui.navigation.graphs.cuttysark.addCSAsmrWeatherPageGraph
import com.solrino.presentation.ui.navigation.graphs.main.addExplorePageNavigation
import com.solrino.presentation.ui.navigation.graphs.main.addHomePageNavigation
import com.solrino.presentation.ui.navigation.graphs.main.addProfilePageNavigation
import com.solrino.presentation.ui.navigation.graphs.main.addScanPageNavigation
import com.solrino.presentation.ui.navigation.graphs.main.addShopPageNavigation

/**
 * Adds the generic and searchable pages into whichever builder it is called on, passing the
 * caller's currentRoute unchanged to both.
 */
fun NavGraphBuilder.addCommonNavigationPages(
    currentRoute: String,
    onAction: (GlobalAction) -> Unit
) {
    addGenericPageRoute(currentRoute, onAction)
    addSearchablePageRoute(currentRoute, onAction)
}

/**
 * startDestination must name a route registered inside the nested graph below; it defaults to the
 * home page route.
 */
fun NavGraphBuilder.addMainGraph(
    navController: NavHostController,
    startDestination: String = MainDestination.HomePage.route,
    onAction: (GlobalAction) -> Unit
) {
    // Everything registered in this block is a child of MainPage, so popUpTo(MainPage.route)
    // addresses all of them as one graph.
    navigation(
        route = Destination.MainPage.route,
        startDestination = startDestination
    ) {
        addHomePageNavigation(onAction)
        addExplorePageNavigation(onAction)
        addScanPageNavigation(navController, onAction)
        addShopPageNavigation(onAction)
        addProfilePageNavigation(navController, onAction)
        addExploreMapPageRoute(onAction)
        addErrorPageRoute(onAction)
    }
    // From here on, routes are added to the outer builder as siblings of MainPage rather than
    // children of it.
    addZoomImagePageRoute(onAction)
    addBespokeTourCreatorGraph(onAction)
    addCSAsmrGraph(onAction)
    addCSAsmrPermissionsPageGraph(onAction)
    addCSAsmrWeatherPageGraph(onAction)
    addCSAsmrLoadingPageGraph(onAction)
    addCSAsmrPlayerPageGraph(onAction)
    addActivityPlannerWizardGraph(navController, onAction)
    addComponentTestingPageRoute(onAction)
    addCustomErrorPageGraph(onAction)
}

/**
 * Navigating to the nested graph's route opens its startDestination, home unless addMainGraph was
 * given another.
 */
fun NavHostController.navigateToMain(
    navOptions: NavOptions? = null
) {
    this.navigate(Destination.MainPage.route, navOptions)
}
