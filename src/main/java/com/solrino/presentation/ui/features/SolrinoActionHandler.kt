/*
 * Turns every GlobalAction raised by the UI into its effect. Depending on the action, that is a
 * navigation on the app's NavController, a call into one of the injected view models, or an
 * Android intent such as a browser tab, map, share sheet or PDF viewer.
 * rememberSolrinoActionHandler builds the handler from the app state, the Hilt view models and the
 * current Context. handleAction is the single entry point: it first reports the action's analytic
 * event, then dispatches on the action's type. Branches also read shared state: the offline flag,
 * sign-in, the rating-dialog flag, scanner state and the current route.
 */
package com.solrino.presentation.ui.features

import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.browser.customtabs.CustomTabsIntent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.core.app.ShareCompat
import androidx.core.net.toUri
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.navOptions
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import com.solrino.presentation.R
import com.solrino.presentation.model.action.ActionOpenUserVisitAction
import com.solrino.presentation.model.action.AddToFavoriteAction
import com.solrino.presentation.model.action.AnalyticAction
import com.solrino.presentation.model.action.BuyTourAction
import com.solrino.presentation.model.action.ClickTab
import com.solrino.presentation.model.action.CloseCSAsmrAction
import com.solrino.presentation.model.action.ClosePlayerAction
import com.solrino.presentation.model.action.DeleteDownloadTourAction
import com.solrino.presentation.model.action.DownloadTourAction
import com.solrino.presentation.model.action.GlobalAction
import com.solrino.presentation.model.action.GoBackAction
import com.solrino.presentation.model.action.MissingAction
import com.solrino.presentation.model.action.NavigateToVABeaconDialogAction
import com.solrino.presentation.model.action.NoAction
import com.solrino.presentation.model.action.OpenAccesibilitySettingsAction
import com.solrino.presentation.model.action.OpenActivityPlannerAction
import com.solrino.presentation.model.action.OpenBespokeTourCreator
import com.solrino.presentation.model.action.OpenBespokeTourCreatorAction
import com.solrino.presentation.model.action.OpenCSAsmrAction
import com.solrino.presentation.model.action.OpenCSAsmrLoadingAction
import com.solrino.presentation.model.action.OpenCSAsmrPermissionsAction
import com.solrino.presentation.model.action.OpenCSAsmrPlayerAction
import com.solrino.presentation.model.action.OpenCSAsmrWeatherAction
import com.solrino.presentation.model.action.OpenComponentTestScreenAction
import com.solrino.presentation.model.action.OpenErrorPageAction
import com.solrino.presentation.model.action.OpenExploreAction
import com.solrino.presentation.model.action.OpenExploreMapAction
import com.solrino.presentation.model.action.OpenExternalUrlAction
import com.solrino.presentation.model.action.OpenFontSizeSettingsAction
import com.solrino.presentation.model.action.OpenGenericPageAction
import com.solrino.presentation.model.action.OpenIBeaconsSettingsAction
import com.solrino.presentation.model.action.OpenLanguageSelectionAction
import com.solrino.presentation.model.action.OpenLanguageSettingsAction
import com.solrino.presentation.model.action.OpenMapFiltersSelectorAction
import com.solrino.presentation.model.action.OpenMapsAction
import com.solrino.presentation.model.action.OpenNotEnoughSpaceDialogAction
import com.solrino.presentation.model.action.OpenOfflineTopLevelPageAction
import com.solrino.presentation.model.action.OpenPersonalizedTourAction
import com.solrino.presentation.model.action.OpenPlayerMenuAction
import com.solrino.presentation.model.action.OpenScanAction
import com.solrino.presentation.model.action.OpenSearchablePageAction
import com.solrino.presentation.model.action.OpenShopAction
import com.solrino.presentation.model.action.OpenShopProductAction
import com.solrino.presentation.model.action.OpenTicketAction
import com.solrino.presentation.model.action.OpenTourLanguageSelectorAction
import com.solrino.presentation.model.action.PlayNextStopAction
import com.solrino.presentation.model.action.PlayTextToSpeechAction
import com.solrino.presentation.model.action.PlayTourItemAction
import com.solrino.presentation.model.action.PlayVideoAction
import com.solrino.presentation.model.action.RemoveFromFavoriteAction
import com.solrino.presentation.model.action.ShareUrlAction
import com.solrino.presentation.model.action.ShowBottomSheetAction
import com.solrino.presentation.model.action.ShowBottomSheetAltTextAndCopyrightAction
import com.solrino.presentation.model.action.ShowDeleteAccountAction
import com.solrino.presentation.model.action.ShowDialogAction
import com.solrino.presentation.model.action.ShowEditProfileAction
import com.solrino.presentation.model.action.ShowExpandableTextBottomSheetAction
import com.solrino.presentation.model.action.ShowExploreCardAction
import com.solrino.presentation.model.action.ShowLegalAction
import com.solrino.presentation.model.action.ShowProfileMenuAction
import com.solrino.presentation.model.action.ShowSettingsAction
import com.solrino.presentation.model.action.ShowSupportAction
import com.solrino.presentation.model.action.ShowTimelineBottomSheetAction
import com.solrino.presentation.model.action.ShowWayFindingModalAction
import com.solrino.presentation.model.action.ShowWelcome
import com.solrino.presentation.model.action.StartBLEBeaconsDetection
import com.solrino.presentation.model.action.StartBeaconDetection
import com.solrino.presentation.model.action.StartIBeaconsDetection
import com.solrino.presentation.model.action.StartVABeaconScanningAction
import com.solrino.presentation.model.action.StopBeaconDetection
import com.solrino.presentation.model.action.ZoomImageAction
import com.solrino.presentation.model.type.DataTypeViewData
import com.solrino.presentation.ui.features.beacons.BeaconDetectorState
import com.solrino.presentation.ui.features.beacons.BeaconScannerViewModel
import com.solrino.presentation.ui.features.player.trackplayer.TrackPlayerViewModel
import com.solrino.presentation.ui.features.profilepage.screens.settings.VABeaconsViewModel
import com.solrino.presentation.ui.manager.TourPurchaseManager
import com.solrino.presentation.ui.navigation.Destination
import com.solrino.presentation.ui.navigation.TopLevelDestination
import com.solrino.presentation.ui.navigation.graphs.common.navigateComponentTestingPage
import com.solrino.presentation.ui.navigation.graphs.common.navigateToGenericDialog
import com.solrino.presentation.ui.navigation.graphs.common.navigateToGenericPage
import com.solrino.presentation.ui.navigation.graphs.common.navigateToNotEnoughSpaceDialog
import com.solrino.presentation.ui.navigation.graphs.common.navigateToRatingDialog
import com.solrino.presentation.ui.navigation.graphs.common.navigateToSaveYourFavoritesDialog
import com.solrino.presentation.ui.navigation.graphs.common.navigateToSearchablePage
import com.solrino.presentation.ui.navigation.graphs.common.navigateToVABeaconsDialog
import com.solrino.presentation.ui.navigation.graphs.common.navigateToZoomImagePage
import com.solrino.presentation.ui.navigation.graphs.cuttysark.navigateToCSAsmrLoadingPage
import com.solrino.presentation.ui.navigation.graphs.cuttysark.navigateToCSAsmrPage
import com.solrino.presentation.ui.navigation.graphs.cuttysark.navigateToCSAsmrPermissionsPage
import com.solrino.presentation.ui.navigation.graphs.cuttysark.navigateToCSAsmrPlayerPage
import com.solrino.presentation.ui.navigation.graphs.cuttysark.navigateToCSAsmrWeatherPage
import com.solrino.presentation.ui.navigation.graphs.main.ProfileNavigation
import com.solrino.presentation.ui.navigation.graphs.main.SettingsNavigation
import com.solrino.presentation.ui.navigation.graphs.main.navigateToShopItemPage
import com.solrino.presentation.ui.navigation.graphs.navigateToActivityPlannerPage
import com.solrino.presentation.ui.navigation.graphs.navigateToActivityPlannerVisitPage
import com.solrino.presentation.ui.navigation.graphs.navigateToBespokeTourCreatorPage
import com.solrino.presentation.ui.navigation.graphs.navigateToCustomErrorPage
import com.solrino.presentation.ui.navigation.graphs.navigateToExploreMapPage
import com.solrino.presentation.ui.navigation.graphs.navigateToMediaPlayer
import com.solrino.presentation.ui.navigation.graphs.navigateToMediaPlayerMenu
import com.solrino.presentation.ui.navigation.graphs.navigateToReaderPdf
import com.solrino.presentation.ui.navigation.graphs.navigateToVideoPlayer
import com.solrino.presentation.ui.navigation.graphs.navigateToWelcome
import com.solrino.presentation.ui.navigation.offline.navigateToOfflinePage
import com.solrino.presentation.viewmodel.AppViewModel
import com.solrino.presentation.viewmodel.beacons.csasmr.CSBeaconInfo

/**
 * Remember a SolrinoActionHandler instance for the current composition.
 */
@Composable
fun rememberSolrinoActionHandler(
    appState: SolrinoAppState,
    appViewModel: AppViewModel = hiltViewModel(),
    trackPlayerViewModel: TrackPlayerViewModel = hiltViewModel(),
    beaconScannerViewModel: BeaconScannerViewModel = hiltViewModel(),
    vaBeaconsViewModel: VABeaconsViewModel = hiltViewModel(),
    context: Context = LocalContext.current
): SolrinoActionHandler = remember(appState, appViewModel, context) {
    // The remember keys are appState, appViewModel and context. A new handler is built only when
    // one of those three changes; otherwise the same instance is returned, with the view models it
    // was first built with.
    SolrinoActionHandler(
        appState,
        appViewModel,
        trackPlayerViewModel,
        beaconScannerViewModel,
        vaBeaconsViewModel,
        context
    )
}

/**
 * Every field is a val, and nothing here is stored between calls. All state read at dispatch time
 * comes from the injected objects: the offline flag, the rating flag, the scanner state and the
 * current route.
 */
class SolrinoActionHandler(
    private val appState: SolrinoAppState,
    private val viewModel: AppViewModel,
    private val playerViewModel: TrackPlayerViewModel,
    private val beaconScannerViewModel: BeaconScannerViewModel,
    private val vABeaconsViewModel: VABeaconsViewModel,
    private val context: Context
) {
    /**
     * Shared navigation options. When the track player page is on the back stack, it and every
     * entry above it are popped before the new page is pushed, so no player page is left behind.
     * Example: with the stack Main, TrackPlayer, X, navigating to Y gives Main, Y.
     */
    private val clearMediaPlayerOptions = navOptions {
        popUpTo(Destination.TrackPlayerPage.route) {
            inclusive = true
        }
    }

    /**
     * Dispatches one action. Each call runs exactly one branch; only the dialog branch can stop
     * early, through its return.
     */
    fun handleAction(action: GlobalAction) {
        // Tracking runs before the dispatch for every action, including NoAction and
        // AnalyticAction, whose branches do nothing. So even a dialog dropped by the early return
        // below has already been tracked.
        viewModel.onTrackEvent(action.analyticEvent)
        when (action) {
            NoAction -> {}
            GoBackAction -> {
                appState.navController.navigateUp()
            }

            is OpenGenericPageAction -> {
                // Offline, the id is opened in the offline page instead of the online generic
                // page. This path also clears any player page from the stack.
                if (viewModel.appOfflineState.value) {
                    appState.navController.navigateToOfflinePage(
                        id = action.id,
                        navOptions = clearMediaPlayerOptions
                    )
                } else {
                    // Read before navigating, so this is the route of the page being left.
                    val currentRoute =
                        appState.navController.currentBackStackEntry?.destination?.route
                    // From the activity planner wizard route, the wizard itself is replaced by the
                    // generic page, so Back skips the wizard. Every other route uses the shared
                    // player-clearing options. The string must match the wizard's registered route
                    // pattern exactly, placeholder included.
                    val navOptions = when (currentRoute) {
                        "activity_planner_wizard_page_route?experienceId={Id}" -> {
                            navOptions {
                                popUpTo(appState.navController.currentDestination?.route ?: "") {
                                    inclusive = true
                                }
                            }
                        }

                        else -> clearMediaPlayerOptions
                    }
                    // Reports the route being left before navigation changes the back stack; it is
                    // the same value as currentRoute above.
                    viewModel.onGenericPageNavigation(
                        currentTopRoute = appState.navController.currentBackStackEntry?.destination?.route
                    )
                    // The page is opened under the route of the currently selected top-level tab.
                    appState.navController.navigateToGenericPage(
                        topRoute = appState.currentTopDestination.route,
                        id = action.id,
                        navOptions = navOptions
                    )

                    // This is checked after navigating, so currentDestination is the page just
                    // opened. The rating dialog is pushed on top of that page unless it is the
                    // home page. The same rule appears again when a favourite is added.
                    if (viewModel.canShowRatingDialog.value &&
                        appState.navController.currentDestination?.route != "home_page_route"
                    ) {
                        appState.navController.navigateToRatingDialog()
                    }
                }
            }

            is OpenPersonalizedTourAction -> {
                // Replaces the current page with the generic page for the tour id. Example: the
                // stack A, B becomes A, Tour rather than A, B, Tour, so Back returns to A.
                appState.navController.navigateToGenericPage(
                    topRoute = appState.currentTopDestination.route,
                    id = action.id,
                    navOptions = navOptions {
                        popUpTo(appState.navController.currentDestination?.route ?: "") {
                            inclusive = true
                        }
                    }
                )
            }

            is OpenSearchablePageAction -> {
                // The action's id is passed as the search query, with the player-clearing options.
                appState.navController.navigateToSearchablePage(
                    topRoute = appState.currentTopDestination.route,
                    query = action.id,
                    navOptions = clearMediaPlayerOptions
                )
            }

            is ShowBottomSheetAction -> viewModel.onUpdateShowMoreContent(
                shouldShow = action.forceDarkMode,
                content = action.components
            )

            is ShowExpandableTextBottomSheetAction ->
                viewModel.onUpdateExpandableTextShowMoreContent(
                    style = action.style,
                    currentLanguage = action.translatableTextState,
                    onTranslateTextClicked = action.onTranslateTextClicked,
                    text = action.text
                )

            is ShowTimelineBottomSheetAction ->
                viewModel.onUpdateShowTimelineContent(
                    timelineComponent = action.timelineComponent,
                    showMorePosition = action.selectedIndex
                )

            is ShowBottomSheetAltTextAndCopyrightAction -> viewModel.onUpdateImageAltTextAndCopyright(
                isCurrentPagePortraitMode = action.forceDarkMode,
                altText = action.altText,
                copyrightText = action.copyrightText,
            )

            is OpenScanAction -> {
                appState.navigateToTopLevelDestination(TopLevelDestination.SCAN)
            }

            is OpenShopAction -> appState.navigateToTopLevelDestination(TopLevelDestination.SHOP)

            is OpenExploreAction -> {
                // The tab switch comes first. The searchable page, if there is one, is then pushed
                // using whatever top destination appState reports after the switch.
                appState.navigateToTopLevelDestination(TopLevelDestination.EXPLORE)
                // UNKNOWN means only the tab opens. Otherwise a query is built from the data type;
                // for example, a dataType of museums gives the query explore/museums.
                if (action.dateTypeViewData != DataTypeViewData.UNKNOWN) {
                    appState.navController.navigateToSearchablePage(
                        topRoute = appState.currentTopDestination.route,
                        query = "explore/${action.dateTypeViewData.dataType}"
                    )
                }
            }

            is OpenTourLanguageSelectorAction -> {
                // This only passes the tour, the selected language and the language list to
                // AppViewModel; no navigation happens here.
                viewModel.onUpdateShowTourLanguages(
                    tourId = action.tourId,
                    selectedLanguage = action.selectedLanguage,
                    languages = action.languageList
                )
            }

            is OpenMapFiltersSelectorAction -> {
                // No navigation happens here; the branch only asks AppViewModel to load the map
                // filters.
                viewModel.onLoadMapFilters()
            }

            is OpenShopProductAction ->
                appState.navigateToTopLevelDestination(TopLevelDestination.SHOP) { navController, options ->
                    navController.navigateToShopItemPage(action.url, options)
                }

            is AddToFavoriteAction -> if (viewModel.isUserSignedIn()) {
                // Only signed-in users reach the favourite call, and they may also get the rating
                // dialog. Everyone else gets the save-your-favourites dialog instead.
                viewModel.onAddToFavorite(action.id)
                if (viewModel.canShowRatingDialog.value &&
                    appState.navController.currentDestination?.route != "home_page_route"
                ) {
                    appState.navController.navigateToRatingDialog()
                }
            } else {
                appState.navController.navigateToSaveYourFavoritesDialog()
            }

            is RemoveFromFavoriteAction -> if (viewModel.isUserSignedIn()) {
                // Unlike adding a favourite, removing one never leads to the rating dialog.
                viewModel.onRemoveFromFavorite(action.id)
            } else {
                appState.navController.navigateToSaveYourFavoritesDialog()
            }

            is OpenExternalUrlAction -> try {
                // The check is case-sensitive and looks at the end of the whole string. So a URL
                // ending in .PDF, or one with a query string after .pdf, takes the browser-tab
                // branch.
                if (action.url.endsWith(".pdf")) {
                    // Offline, PDFs open in the in-app reader instead of an external viewer.
                    if (viewModel.appOfflineState.value) {
                        appState.navController.navigateToReaderPdf(url = action.url)
                    } else {
                        // Online, an external app is asked to view the URL as application/pdf. If
                        // no app accepts it, the exception is only logged here and never reaches
                        // the outer Crashlytics handler.
                        try {
                            context.startActivity(
                                Intent(Intent.ACTION_VIEW).setDataAndType(
                                    action.url.toUri(),
                                    "application/pdf"
                                )
                            )
                        } catch (e: Exception) {
                            Log.e("SolrinoActionHandler", "OpenExternalUrlAction: $e")
                        }
                    }
                } else {
                    // Non-PDF links open in a Custom Tab that slides in from the bottom, launched
                    // from context.findActivity().
                    CustomTabsIntent.Builder()
                        .setStartAnimations(
                            context,
                            R.anim.slide_in_up,
                            R.anim.slide_out_up
                        )
                        .setExitAnimations(
                            context,
                            R.anim.slide_in_up,
                            R.anim.slide_out_down
                        )
                        .build()
                        .launchUrl(
                            context.findActivity(),
                            action.url.toUri()
                        )
                }
            } catch (e: Exception) {
                // Any failure in the tab launch or in the offline reader navigation is recorded to
                // Crashlytics and swallowed, so handleAction still returns normally.
                Firebase.crashlytics.recordException(e)
            }

            is OpenMapsAction -> {
                // Latitude and longitude appear twice: once as the geo position and once as the q
                // query. Example: latitude 51.5 and longitude -0.12 give
                // geo:51.5,-0.12?q=51.5,-0.12.
                val uri =
                    ("geo:${action.location.latitude},${action.location.longitude}" +
                            "?q=${action.location.latitude},${action.location.longitude}"
                            ).toUri()
                val mapIntent = Intent(Intent.ACTION_VIEW, uri)
                // Limits the intent to the Google Maps app package, so only that app can receive
                // it.
                mapIntent.setPackage("com.google.android.apps.maps")
                context.startActivity(mapIntent)
            }

            is ShareUrlAction -> {
                // Shares the URL as plain text through the system chooser.
                ShareCompat.IntentBuilder(context)
                    .setType("text/plain")
                    .setText(action.url)
                    .startChooser()
            }

            is BuyTourAction -> {
                // The purchase flow is given an Activity resolved from the Context, the action
                // itself as the content, and AppViewModel.
                TourPurchaseManager.onBuyTourClicked(
                    activity = context.findActivity(),
                    content = action,
                    appViewModel = viewModel
                )
            }

            is DownloadTourAction -> viewModel.onStartTourDownload(
                tourId = action.tour,
                language = action.language
            )

            is DeleteDownloadTourAction -> viewModel.onDeleteDownloadedTour(
                tour = action.tour,
                language = action.language
            )

            is PlayTourItemAction -> {
                // The player state is set first. The player page is then opened with the shared
                // options, which pop any player page already on the stack, so only one player page
                // is ever present.
                playerViewModel.onPlayTourItem(
                    tour = action.tour,
                    trackId = action.track,
                    language = action.language,
                    showLanguageSelector = action.showLanguageSelector
                )
                appState.navController.navigateToMediaPlayer(clearMediaPlayerOptions)
            }

            is PlayTextToSpeechAction -> {
                // Starts playback only; unlike PlayTourItemAction, this opens no page.
                playerViewModel.onPlayTextToSpeech(
                    audioUrl = action.audioUrl,
                    title = action.title,
                    subtitle = action.subtitle
                )
            }

            is PlayVideoAction -> {
                Log.d("NavigationHandler", "PlayVideoAction = ${action.videoUrl}")
                // Opens the video player with the URL and the orientation flag taken from the
                // action.
                appState.navController.navigateToVideoPlayer(
                    videoUrl = action.videoUrl,
                    isPortrait = action.isPortrait
                )
            }

            is ShowDialogAction -> {

                // Collects the StartVABeaconScanningAction instances found among the dialog's
                // button actions. A non-empty result marks the dialog as one that offers VA beacon
                // scanning.
                val vaBeaconAction =
                    action.buttons.map { it.action }.filterIsInstance<StartVABeaconScanningAction>()

                // Such a dialog is dropped when the beacon scanner is in any state other than Off.
                // The return leaves handleAction entirely, after the analytic event has already
                // been sent.
                if (vaBeaconAction.isNotEmpty() && beaconScannerViewModel.state.value !is BeaconDetectorState.Off) {
                    return
                }

                // The dialog content is handed to AppViewModel first. Only then is the generic
                // dialog destination opened, and it is given no arguments here.
                viewModel.onShowGenericDialog(action)
                appState.navController.navigateToGenericDialog()
            }

            is ShowWelcome -> {
                // Without back navigation, showing the welcome screen also requests a logout.
                if (!action.allowBackNavigation) {
                    viewModel.onRequestLogout()
                }
                // Popping MainPage inclusive removes it and everything above it, so Back from the
                // welcome screen cannot return into the main app. When back navigation is allowed,
                // null options push the welcome screen on top of the current stack.
                val navOptions = if (!action.allowBackNavigation) {
                    navOptions {
                        popUpTo(Destination.MainPage.route) {
                            inclusive = true
                        }
                    }
                } else {
                    null
                }
                appState.navController.navigateToWelcome(navOptions)
            }

            is ShowProfileMenuAction -> viewModel.onShowSettingsMenu(action.isGuest)
            // The profile pages are plain route navigations, pushed on top of the current stack
            // with default options.
            ShowSettingsAction -> appState.navController.navigate(ProfileNavigation.SettingsPage.route)
            ShowLegalAction -> appState.navController.navigate(ProfileNavigation.LegalPage.route)
            ShowSupportAction -> appState.navController.navigate(ProfileNavigation.SupportPage.route)
            // Delete account is handled by AppViewModel rather than by a route.
            ShowDeleteAccountAction -> viewModel.onShowDeleteAccount()
            ShowEditProfileAction -> appState.navController.navigate(ProfileNavigation.EditProfilePage.route)
            is MissingAction ->
                Log.w("NavigationHandler", "MissingAction = ${action.type}")

            is ZoomImageAction -> {
                appState.navController.navigateToZoomImagePage(action.imageUrl)
            }

            is OpenExploreMapAction -> appState.navController.navigateToExploreMapPage()
            is OpenBespokeTourCreatorAction -> appState.navController.navigateToBespokeTourCreatorPage(
                action.experienceID
            )

            is OpenBespokeTourCreator -> appState.navController.navigateToBespokeTourCreatorPage(
                action.experienceID
            )

            is ClickTab -> {
                // Tab clicks are forwarded as the tab's label; no navigation happens here.
                viewModel.onTabClicked(action.tabLabel)
            }

            is ShowWayFindingModalAction -> {
                // Reuses the show-more bottom sheet, with the first argument fixed to true and the
                // way-finding blocks as its content.
                viewModel.onUpdateShowMoreContent(true, action.blocks)
            }

            is PlayNextStopAction -> {
                // Advances to the next media item first, then dismisses the player bottom sheet.
                playerViewModel.onNextMediaRequested()
                playerViewModel.onPlayerBottomSheetDismissed()
            }

            is OpenCSAsmrAction -> {
                // With isPopUpTo, the stack is popped up to and including cs_asmr_route_start
                // before the page is pushed, which clears any earlier copy of that flow. Without
                // it, the page is simply pushed on top.
                if (action.isPopUpTo) {
                    appState.navController.navigateToCSAsmrPage(
                        navOptions = navOptions {
                            popUpTo("cs_asmr_route_start") {
                                inclusive = true
                            }
                        }
                    )
                } else {
                    appState.navController.navigateToCSAsmrPage()
                }
            }

            is CloseCSAsmrAction -> {
                // Pops cs_asmr_route_start and every page above it, closing the whole flow in one
                // step. If that route is not on the stack, nothing is popped.
                appState.navController.popBackStack("cs_asmr_route_start", true)
            }

            is OpenNotEnoughSpaceDialogAction -> {
                appState.navController.navigateToNotEnoughSpaceDialog()
            }

            is OpenCSAsmrPermissionsAction -> {
                appState.navController.navigateToCSAsmrPermissionsPage()
            }

            OpenCSAsmrLoadingAction -> {
                appState.navController.navigateToCSAsmrLoadingPage()
            }

            OpenCSAsmrPlayerAction -> {
                appState.navController.navigateToCSAsmrPlayerPage()
            }

            is OpenCSAsmrWeatherAction -> {
                // With isPopUpTo, the weather page replaces the current page; otherwise it is
                // pushed on top.
                if (action.isPopUpTo) {
                    appState.navController.navigateToCSAsmrWeatherPage(
                        navOptions = navOptions {
                            popUpTo(appState.navController.currentDestination?.route ?: "") {
                                inclusive = true
                            }
                        }
                    )
                } else {
                    appState.navController.navigateToCSAsmrWeatherPage()
                }
            }

            is StartBLEBeaconsDetection -> {
                // BLE and iBeacon detection take the action's beacon list as it is, with no
                // mapping.
                beaconScannerViewModel.startScanningBLE(action.beaconIds)
            }

            is StartIBeaconsDetection -> {
                beaconScannerViewModel.startScanningIBeacons(action.beaconIds)
            }

            is StartBeaconDetection -> {
                // Thresholds only: no beacon is ignored while one of these is near.
                beaconScannerViewModel.startScanningBLE(
                    action.beaconIds.map { CSBeaconInfo(it.id, it.minRssi, emptyList()) }
                )
            }

            is StopBeaconDetection -> {
                beaconScannerViewModel.stopScanning()
            }

            is OpenAccesibilitySettingsAction -> {
                // The settings sub-pages are plain route navigations with default options.
                appState.navController.navigate(SettingsNavigation.AccessibilityPage.route)
            }

            is OpenFontSizeSettingsAction -> {
                appState.navController.navigate(SettingsNavigation.FontSizePage.route)
            }

            is OpenLanguageSettingsAction -> {
                appState.navController.navigate(SettingsNavigation.LanguagePage.route)
            }

            is OpenIBeaconsSettingsAction -> {
                appState.navController.navigate(SettingsNavigation.IBeaconsSettingsPage.route)
            }

            is NavigateToVABeaconDialogAction -> {
                // This only opens the dialog destination. Scanning itself starts only through
                // StartVABeaconScanningAction.
                appState.navController.navigateToVABeaconsDialog()
            }

            is StartVABeaconScanningAction -> {
                // navigateUp first closes the page that sent the action. Then the snackbar is
                // requested, and the VA beacon experience is started with the action's extra
                // beacons.
                appState.navController.navigateUp()
                viewModel.onShowVABeaconsSnackBar()
                vABeaconsViewModel.onStartVABeaconExperience(action.extraBeacons)
            }

            is ClosePlayerAction -> {
                // Closing the player is left entirely to the player view model; no navigation
                // happens here.
                playerViewModel.onClosePlayerClicked()
            }

            OpenPlayerMenuAction -> {
                // The menu page shows the settings this fills in.
                playerViewModel.onOpenSettingsClicked()
                appState.navController.navigateToMediaPlayerMenu()
            }

            OpenComponentTestScreenAction -> {
                appState.navController.navigateComponentTestingPage()
            }

            is OpenTicketAction -> {
                // Opening a ticket is handed to AppViewModel with ticketId and orgSid.
                viewModel.onOpenTicket(action.ticketId, action.orgSid)
            }

            is OpenActivityPlannerAction -> {
                // Pushed with default options, so the current page stays beneath the planner.
                appState.navController.navigateToActivityPlannerPage(experienceId = action.id)
            }

            is AnalyticAction -> {
                // Analytic Action is a Non-Action, And this action type is already used when tracking the events.
            }

            is ActionOpenUserVisitAction -> {
                // The visit plan replaces the page that opened it (the planner wizard, whose
                // result this is), so Back from the plan skips the wizard.
                appState.navController.navigateToActivityPlannerVisitPage(
                    id = action.id,
                    navOptions = navOptions {
                        popUpTo(appState.navController.currentDestination?.route ?: "") {
                            inclusive = true
                        }
                    }
                )
            }

            is OpenOfflineTopLevelPageAction -> {
                // Offline top-level navigation is handed to appState with the target tab and the
                // nested action.
                appState.navigateToOfflineTopLevelDestination(
                    topDestination = action.topDestination,
                    action = action.action
                )
            }

            is OpenLanguageSelectionAction -> {
            }

            is ShowExploreCardAction -> {
            }

            is OpenErrorPageAction -> {
                // The action's message is passed as the error page's description.
                appState.navController.navigateToCustomErrorPage(
                    title = action.title,
                    description = action.message
                )
            }
        }
    }
}
