/*
 * Defines each navigation screen as a singleton subclass of a sealed class, each carrying the
 * route string used to register and reach that screen.
 */
package com.solrino.presentation.ui.navigation

sealed class Destination(val route: String) {
    object SplashPage : Destination("splash_page")
    object WelcomePage : Destination("welcome_page")
    object WalkThroughPage : Destination("walk_through_page")
    object LoginExtraStepPage : Destination("login_extra_step_page")
    object MainPage : Destination("main_page")
    object TrackPlayerPage : Destination("track_player_page")
    object TrackPlayerMenuPage : Destination("track_player_menu_page")
    object OfflineSplashPage : Destination("offline_splash_page")
    /**
     * Unlike the other routes, this one is a pattern with a pdf_uri query placeholder, so callers
     * must fill in the value when navigating.
     */
    object ReaderPdfPage : Destination("pdf_reader?pdf_uri={pdf_uri}")
}
