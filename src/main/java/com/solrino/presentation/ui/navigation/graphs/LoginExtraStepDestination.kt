package com.solrino.presentation.ui.navigation.graphs

/**
 * This represents a list of pages which the user goes through after logging in into their account
 * [route] is the endpoint of the specific page
 */
sealed class LoginExtraStepDestination(val route: String) {
    /**
     * Routes must stay unique within their graph, because navigation finds each page by this
     * string alone.
     */
    object UserName : LoginExtraStepDestination("login_extra_user_name")
    object Location : LoginExtraStepDestination("login_extra_location")
    object MarketingConsents : LoginExtraStepDestination("login_extra_consents")
    object Notifications : LoginExtraStepDestination("login_extra_notifications")
}
