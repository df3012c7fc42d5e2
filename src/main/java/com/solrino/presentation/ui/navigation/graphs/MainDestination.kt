/*
 * Route strings for the main destinations and dialogs, kept in one sealed class so callers pick a
 * route by object instead of a literal.
 */
package com.solrino.presentation.ui.navigation.graphs

/**
 * This represents a list of page endpoints
 * [route] is the endpoint of the specific target page
 */
sealed class MainDestination(val route: String) {
    object HomePage : MainDestination("home_navigation")
    object ExplorePage : MainDestination("explore_navigation")
    object ScanPage : MainDestination("scan_navigation")
    object ShopPage : MainDestination("shop_navigation")
    object ProfilePage : MainDestination("profile_navigation")
    object GenericDialog : MainDestination("generic_dialog_navigation")
    object FailureDialog : MainDestination("failure_dialog_navigation")
    object RatingDialog : MainDestination("rating_dialog_navigation")
    object SaveYourFavoritesDialog : MainDestination("save_your_favorites_dialog_navigation")
    /**
     * Each route must be unique within the navigation graph; note the last three drop the
     * "_navigation" suffix used above.
     */
    object VABeaconsDialog : MainDestination("va_beacons_dialog")
    object NotEnoughSpaceDialog : MainDestination("not_enough_space_dialog")
    object CIOEmailDialog : MainDestination("deeplink_cio_show_email_dialog")
}
