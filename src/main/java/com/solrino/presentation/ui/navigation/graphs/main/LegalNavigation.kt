/*
 * Sealed set of legal-page destinations, each object fixing one route string; a when over
 * LegalNavigation without else must cover all four.
 */
package com.solrino.presentation.ui.navigation.graphs.main

sealed class LegalNavigation(
    val route: String
) {
    object LegalMainPage : LegalNavigation("legal_main_screen")
    object PrivacyPolicyPage : LegalNavigation("privacy_policy_screen")

    object TermsAndConditionsPage : LegalNavigation("terms_and_condition_screen")

    object EnterVenueTakeoverPage : LegalNavigation("enter_venue_takeover_screen")
}
