/*
 * Builds sub-routes under the welcome page by appending a path segment, so each route here is
 * Destination.WelcomePage.route followed by a slash and a name.
 */
package com.solrino.presentation.ui.navigation.graphs

import com.solrino.presentation.ui.navigation.Destination

sealed class WelcomeDestination(val route: String) {
    object WelcomePage : WelcomeDestination(route = "${Destination.WelcomePage.route}/welcome")
    object LoginPage : WelcomeDestination(route = "${Destination.WelcomePage.route}/login")

    object SignupPage : WelcomeDestination(route = "${Destination.WelcomePage.route}/signup")

    object ForgotPasswordSuccessPage :
        WelcomeDestination(route = "${Destination.WelcomePage.route}/forgot_password_success")
}
