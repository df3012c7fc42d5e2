/*
 * Builds the shop tab as a nested graph under MainDestination.ShopPage.route. It holds a start
 * entry, an entry that takes a product url, and the common pages registered for this tab.
 */
package com.solrino.presentation.ui.navigation.graphs.main

import android.net.Uri
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.compose.composable
import androidx.navigation.navigation
import com.solrino.presentation.model.action.GlobalAction
import com.solrino.presentation.ui.navigation.graphs.MainDestination
import com.solrino.presentation.ui.navigation.graphs.addCommonNavigationPages

/**
 * The shop tab: the shop start page, and the shop opened at a product's url.
 */
fun NavGraphBuilder.addShopPageNavigation(
    onAction: (GlobalAction) -> Unit,
    startDestination: String = "shop_page_route",
) {
    // startDestination must name a route registered inside this block, for example
    // "shop_item_page_route?url={url}".
    navigation(startDestination, MainDestination.ShopPage.route) {
        composable(route = "shop_page_route", content = ShopPageStartEntry.content)
        composable(route = "shop_item_page_route?url={url}", content = ShopPageUrlEntry.content)
        // The tab's route is passed so the common pages are registered for this tab.
        addCommonNavigationPages(MainDestination.ShopPage.route, onAction)
    }
}

fun NavController.navigateToShopItemPage(
    url: String,
    navOptions: NavOptions? = null,
) {
    // The url is encoded so it arrives intact as the single url argument.
    navigate("shop_item_page_route?url=${Uri.encode(url)}", navOptions)
}
