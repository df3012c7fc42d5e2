/*
 * Maps each tracked screen to a Bundle of analytics parameters that callers read through args.
 * Fixed screens are singletons whose getters build a new Bundle on every read, while GenericScreen
 * and ScanScreen hold data that shapes their Bundle. Each Bundle pairs page_name with an equal
 * screen_name and page_path with an equal screen_class, and GenericScreen derives that same
 * pairing from its map. AnalyticsUtil flattens any of these Bundles into a string map, and the
 * extension functions build GenericScreen or None from a caller's map.
 */
package com.solrino.presentation.ui.analytics

import android.os.Bundle

import androidx.core.os.bundleOf

/**
 * Sealed, so a when over AnalyticScreen can list every case without an else branch.
 */
sealed class AnalyticScreen {
    /**
     * Overrides nothing, so args is the empty Bundle from the base getter and unbundleAnalytics
     * yields an empty map.
     */
    object None : AnalyticScreen()

    object OnboardingGetStartedScreen : AnalyticScreen() {
        /**
         * A getter rather than a stored value, so each read returns a new Bundle; changes a caller
         * makes to one read never reach the next.
         */
        override val args: Bundle
            get() = bundleOf(
                "page_path" to "/get-started",
                "page_type" to "get_started",
                "page_category" to "onboard",
                "page_name" to "Artscope | Welcome to Artscope",
                "screen_name" to "Artscope | Welcome to Artscope",
                "screen_class" to "/get-started"
            )
    }

    /**
     * LoginScreen, CreateAccountScreen and ForgotPasswordScreen share page_category "login", while
     * the get-started and permission screens use "onboard" and the profile and settings screens
     * use "profile".
     */
    object LoginScreen : AnalyticScreen() {
        override val args: Bundle
            get() =  bundleOf(
                "page_path" to "/login",
                "page_type" to "login_details",
                "page_category" to "login",
                "page_name" to "Artscope | Login to Artscope",
                "screen_name" to "Artscope | Login to Artscope",
                "screen_class" to "/login"
            )
    }

    object CreateAccountScreen : AnalyticScreen() {
        override val args: Bundle
            get() = bundleOf(
                "page_path" to "/login/create-account",
                "page_type" to "login_new_account",
                "page_category" to "login",
                "page_name" to "Artscope | New Account",
                "screen_name" to "Artscope | New Account",
                "screen_class" to "/login/create-account"
            )
    }

    object ForgotPasswordScreen : AnalyticScreen() {
        override val args: Bundle
            get() = bundleOf(
                "page_path" to "/login/forgot-password",
                "page_type" to "forgot_password",
                "page_category" to "login",
                "page_name" to "Artscope | Forgot my Password",
                "screen_name" to "Artscope | Forgot my Password",
                "screen_class" to "/login/forgot-password"
            )
    }

    /**
     * The onboarding permission screens nest their paths under /get-started, matching their
     * onboard category.
     */
    object NotificationsPermissionScreen : AnalyticScreen() {
        override val args: Bundle
            get() = bundleOf(
                "page_path" to "/get-started/permission-notification",
                "page_type" to "notification",
                "page_category" to "onboard",
                "page_name" to "Artscope | Onboarding Notification Preferences",
                "screen_name" to "Artscope | Onboarding Notification Preferences",
                "screen_class" to "/get-started/permission-notification"
            )
    }

    object LocationPermissionScreen : AnalyticScreen() {
        override val args: Bundle
            get() = bundleOf(
                "page_path" to "/get-started/permission-location",
                "page_type" to "get_started_location",
                "page_category" to "onboard",
                "page_name" to "Artscope | Onboarding Location Access",
                "screen_name" to "Artscope | Onboarding Location Access",
                "screen_class" to "/get-started/permission-location"
            )
    }

    object MarketingConsentScreen : AnalyticScreen() {
        override val args: Bundle
            get() = bundleOf(
                "page_path" to "/get-started/permission-marketing",
                "page_type" to "get_started_marketing",
                "page_category" to "onboard",
                "page_name" to "Artscope | Onboarding Marketing Consent",
                "screen_name" to "Artscope | Onboarding Marketing Consent",
                "screen_class" to "/get-started/permission-marketing"
            )
    }

    object ProfileScreen : AnalyticScreen() {
        override val args: Bundle
            get() = bundleOf(
                "page_path" to "/profile",
                "page_type" to "profile_home",
                "page_category" to "profile",
                "page_name" to "Artscope | My Profile",
                "screen_name" to "Artscope | My Profile",
                "screen_class" to "/profile"
            )
    }

    object EditProfileScreen : AnalyticScreen() {
        override val args: Bundle
            get() = bundleOf(
                "page_path" to "/profile/edit-profile",
                "page_type" to "profile_edit",
                "page_category" to "profile",
                "page_name" to "Artscope | Edit my profile",
                "screen_name" to "Artscope | Edit my profile",
                "screen_class" to "/profile/edit-profile"
            )
    }

    object AccessibilityScreen : AnalyticScreen() {
        override val args: Bundle
            get() = bundleOf(
                "page_path" to "/profile/settings/accessibility",
                "page_type" to "profile_accessibility",
                "page_category" to "profile",
                "page_name" to "Artscope | Profile Accessibility Settings",
                "screen_name" to "Artscope | Profile Accessibility Settings",
                "screen_class" to "/profile/settings/accessibility"
            )
    }

    object LanguageScreen : AnalyticScreen() {
        override val args: Bundle
            get() = bundleOf(
                "page_path" to "/profile/settings/language",
                "page_type" to "profile_language",
                "page_category" to "profile",
                "page_name" to "Artscope | Language Preference",
                "screen_name" to "Artscope | Language Preference",
                "screen_class" to "/profile/settings/language"
            )
    }

    object SettingsScreen : AnalyticScreen() {
        override val args: Bundle
            get() = bundleOf(
                "page_path" to "/profile/settings",
                "page_type" to "profile_settings",
                "page_category" to "profile",
                "page_name" to "Artscope | Profile Settings",
                "screen_name" to "Artscope | Profile Settings",
                "screen_class" to "/profile/settings"
            )
    }

    /**
     * For properties with page_name "X" and page_path "/x", args holds screen_name "X" and
     * screen_class "/x" plus every source entry; if page_name is absent, screen_name is stored as
     * a null String, which unbundleAnalytics then reports as "unavailable".
     */
    data class GenericScreen(val properties: Map<String, String>) : AnalyticScreen() {
        // Entries from properties override the derived screen_name/screen_class.
        override val args: Bundle
            get() = bundleOf(
                "screen_name" to properties["page_name"],
                "screen_class" to properties["page_path"],
                *properties.toList().toTypedArray()
            )
    }

    /**
     * When nearbyVenueId is null the Bundle has only the six fixed keys; when it is set, the
     * Bundle also gains nearby_venue_id with that value.
     */
    data class ScanScreen(val nearbyVenueId: String?) : AnalyticScreen() {
        /**
         * also mutates the Bundle just built and then returns it, so the optional key is in place
         * before any caller sees args.
         */
        override val args: Bundle
            get() = bundleOf(
                "page_path" to "/scan",
                "page_type" to "scan",
                "page_category" to "scan",
                "page_name" to "Artscope | Scan your object",
                "screen_name" to "Artscope | Scan your object",
                "screen_class" to "/scan",
            ).also { map ->
                nearbyVenueId?.let { map.putString("nearby_venue_id", it) }
            }
    }

    /**
     * Only None relies on this empty default; every other subclass overrides it with its own
     * parameters.
     */
    open val args: Bundle
        get() = bundleOf()
}
