/*
 * Registers deep-link destinations on a navigation graph. Each destination pairs a composable
 * route with URI patterns, so an incoming link opens a generic page, autoplays a tour track,
 * starts a bespoke tour, shows a beacon intro, or hands QR and ticket links to decoders. Every
 * screen receives the same onAction callback, so navigation and playback requests leave through
 * GlobalAction values rather than being handled here. The two private builders expand a fixed host
 * list and the path list into many patterns of the same shape, differing only in their query
 * parameter.
 */
package com.solrino.presentation.ui.navigation.graphs

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavDeepLink
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.navDeepLink
import com.solrino.presentation.model.action.GlobalAction
import com.solrino.presentation.model.action.GoBackAction
import com.solrino.presentation.model.action.PlayTourItemAction
import com.solrino.presentation.ui.features.beacons.cuttysark.CSIntroScreen
import com.solrino.presentation.ui.features.bespoketour.screen.BespokeTourScreen
import com.solrino.presentation.ui.features.genericpage.GenericPageScreen
import com.solrino.presentation.ui.navigation.decoder.QRDeeplinkDecoder
import com.solrino.presentation.ui.navigation.decoder.TicketsDeeplinkDecoder

/**
 * First path segment accepted by the page-style links. Each entry is combined with every host,
 * both with and without a leading language segment.
 */
private val supportedDeeplinkPaths = listOf(
    "venues",
    "tours",
    "objects",
    "groups",
    "artists",
    "exhibitions",
    "campaign"
)

/**
 * Must be called inside a navigation graph builder. onAction is the only way these destinations
 * report back, including for back navigation.
 */
fun NavGraphBuilder.addDeeplinkGraph(onAction: (GlobalAction) -> Unit) {
    // 8 hosts times 7 paths times 2 forms gives 112 patterns, plus the custom-scheme pattern added
    // below.
    val genericPageDeeplinks = getDeepLinks()

    composable(
        route = "deeplink_generic_page?pageId={pageId}",
        deepLinks = genericPageDeeplinks + listOf(
            navDeepLink {
                // The custom scheme carries the page id in the path and the language only as the
                // tourLanguage query value.
                uriPattern =
                    "museumguide://openPage/{pageId}?tourLanguage={tourLanguage}"
            }
        )
    ) {
        // With enabled set to false this handler does not intercept the back press, so the
        // navigation host's default back behaviour applies.
        BackHandler(enabled = false) { onAction(GoBackAction) }
        GenericPageScreen(onAction = onAction)
    }

    // Uses the same 112 host and path combinations, but the query parameter is track, which the
    // destination reads as the trackId argument.
    val autoplayDeeplinks = getDeepLinksWithTrack()

    composable(
        route = "deeplink_autoplay_page?pageId={pageId}",
        deepLinks = autoplayDeeplinks + listOf(
            navDeepLink {
                // This custom pattern has no query part, so a link matched here carries no trackId
                // and falls through to the generic page branch.
                uriPattern =
                    "museumguide://openPage/{pageId}"
            }
        )
    ) { backStackEntry ->
        val trackId =
            backStackEntry.arguments?.getString(
                "trackId"
            ) ?: ""
        // An absent or empty trackId means there is nothing to play, so the page is shown instead.
        if (trackId.isNotEmpty()) {
            // Keyed on a constant, the effect fires once while this branch stays in composition,
            // and nothing is drawn. For example, a link to /tours/{id}?track=5 without a language
            // prefix yields that tour id, track 5 and language "".
            LaunchedEffect(true) {
                onAction(
                    PlayTourItemAction(
                        tour = backStackEntry.arguments?.getString(
                            "pageId"
                        ) ?: "",
                        track = trackId,
                        language = backStackEntry.arguments?.getString(
                            "language"
                        ) ?: ""
                    )
                )
            }
        } else {
            BackHandler(enabled = false) { onAction(GoBackAction) }
            GenericPageScreen(onAction = onAction)
        }
    }

    // BespokeTour
    val bespokeTourDeeplinks = listOf(
        "https://app.museum-guide.example/tours/create",
        "https://ng.museum-guide.example/tours/create",
        "http://app.museum-guide.example/tours/create",
        "http://ng.museum-guide.example/tours/create",
        "http://ng-uat.museum-guide.example/tours/create",
        "https://ng-uat.museum-guide.example/tours/create",
        "https://museum-guide.example/tours/create",
        "http://museum-guide.example/tours/create",
    ).map { navDeepLink { uriPattern = "$it/{experienceId}" } }

    // The experience id is the final path segment of a tours/create link. A missing argument
    // becomes an empty string passed to the screen.
    composable(
        route = "deeplink_bespoke_tour?experienceId={experienceId}",
        deepLinks = bespokeTourDeeplinks
    ) { backStackEntry ->
        BackHandler(enabled = false) { onAction(GoBackAction) }
        BespokeTourScreen(
            experienceId = backStackEntry.arguments?.getString(
                "experienceId"
            ) ?: "",
            onAction = onAction
        )
    }

    val beacons = listOf(
        "https://app.museum-guide.example/ble",
        "https://ng.museum-guide.example/ble",
        "http://app.museum-guide.example/ble",
        "http://ng.museum-guide.example/ble",
        "http://ng-uat.museum-guide.example/ble",
        "https://ng-uat.museum-guide.example/ble",
        "https://museum-guide.example/ble",
        "http://museum-guide.example/ble",
    ).map { navDeepLink { uriPattern = "$it/{experienceId}" } }

    composable(
        route = "deeplink_beacons?experienceId={experienceId}",
        deepLinks = beacons
    ) { backStackEntry ->
        BackHandler(enabled = false) { onAction(GoBackAction) }
        val experienceId =
            backStackEntry.arguments?.getString(
                "experienceId"
            ) ?: ""
        // Only one experience id renders a screen. Any other value, including empty, composes
        // nothing besides the disabled back handler.
        when (experienceId) {
            "cutty-sark-soundscape" -> {
                CSIntroScreen(
                    onAction = onAction,
                )
            }
        }
    }

    val qr = listOf(
        "https://app.museum-guide.example/qr",
        "https://ng.museum-guide.example/qr",
        "http://app.museum-guide.example/qr",
        "http://ng.museum-guide.example/qr",
        "http://ng-uat.museum-guide.example/qr",
        "https://ng-uat.museum-guide.example/qr",
        "https://museum-guide.example/qr",
        "http://museum-guide.example/qr",
    ).map { navDeepLink { uriPattern = "$it/{id}" } }

    // QR links end in one path segment after the qr path. Reading the arguments and choosing any
    // follow-up action are left to QRDeeplinkDecoder.
    composable(
        route = "deeplink_qr?url={url}",
        deepLinks = qr
    ) {
        BackHandler(enabled = false) { onAction(GoBackAction) }
        QRDeeplinkDecoder(onAction = onAction)
    }

    val tickets = listOf(
        "https://app.museum-guide.example/tickets",
        "https://ng.museum-guide.example/tickets",
        "http://app.museum-guide.example/tickets",
        "http://ng.museum-guide.example/tickets",
        "http://ng-uat.museum-guide.example/tickets",
        "https://ng-uat.museum-guide.example/tickets",
        "https://museum-guide.example/tickets",
        "http://museum-guide.example/tickets",
    ).map { navDeepLink { uriPattern = "$it/{id}" } }

    // Ticket links follow the same single-segment shape as QR links, and TicketsDeeplinkDecoder
    // reads their arguments.
    composable(
        route = "deeplink_tickets?url={url}",
        deepLinks = tickets
    ) {
        BackHandler(enabled = false) { onAction(GoBackAction) }
        TicketsDeeplinkDecoder(onAction = onAction)
    }
}

/**
 * Each pattern takes pageId from the last path segment and tourLanguage from the query. The
 * prefixed forms also yield a language argument.
 */
private fun getDeepLinks(): List<NavDeepLink> {
    val baseDomains = listOf(
        "https://app.museum-guide.example",
        "https://ng.museum-guide.example",
        "http://app.museum-guide.example",
        "http://ng.museum-guide.example",
        "http://ng-uat.museum-guide.example",
        "https://ng-uat.museum-guide.example",
        "https://museum-guide.example",
        "http://museum-guide.example",
    )

    // For one host this produces 14 strings, such as host/tours and host/{language}/tours, where
    // {language} matches any single segment.
    val domains = baseDomains.flatMap { base ->
        // Base paths without language
        supportedDeeplinkPaths.map { path -> "$base/$path" } +
                // Paths with language prefix
                supportedDeeplinkPaths.map { path -> "$base/{language}/$path" }
    }
    return domains.map {
        navDeepLink { uriPattern = "$it/{pageId}?tourLanguage={tourLanguage}" }
    }
}

/**
 * Mirrors getDeepLinks except for the query suffix. The host and path lists in the two builders
 * must be kept in step by hand.
 */
private fun getDeepLinksWithTrack(): List<NavDeepLink> {
    val baseDomains = listOf(
        "https://app.museum-guide.example",
        "https://ng.museum-guide.example",
        "http://app.museum-guide.example",
        "http://ng.museum-guide.example",
        "http://ng-uat.museum-guide.example",
        "https://ng-uat.museum-guide.example",
        "https://museum-guide.example",
        "http://museum-guide.example",
    )

    val domains = baseDomains.flatMap { base ->
        // Base paths without language
        supportedDeeplinkPaths.map { path -> "$base/$path" } +
                // Paths with language prefix
                supportedDeeplinkPaths.map { path -> "$base/{language}/$path" }
    }
    return domains.map {
        // Navigation treats deep-link query parameters as optional, so a link without track still
        // matches here and leaves trackId unset.
        navDeepLink { uriPattern = "$it/{pageId}?track={trackId}" }
    }
}
