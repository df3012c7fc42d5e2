package com.solrino.presentation.ui.navigation.graphs

import com.solrino.presentation.ui.navigation.Destination

/**
 * All four routes share the same welcome-page prefix and differ only in the last segment.
 */
sealed class WelcomeDestination(val route: String) {
    object WelcomePage : WelcomeDestination(route = "${Destination.WelcomePage}/welcome")
    object LoginPage : WelcomeDestination(route = "${Destination.WelcomePage}/login")

    object SignupPage : WelcomeDestination(route = "${Destination.WelcomePage}/signup")

    object ForgotPasswordSuccessPage :
        WelcomeDestination(route = "${Destination.WelcomePage}/forgot_password_success")
}
