/*
 * Builds the app's root screen: a modal bottom sheet wrapped around a scaffold with a bottom bar,
 * a centred floating button and a snackbar host, with dialogs, beacon detection and audio players
 * composed beside it. The AppViewModel's bottomSheetState decides both what the sheet shows and
 * whether it is shown. The sheet's own visibility is fed back, so a sheet closed by the user
 * resets that state to NotDisplayed. Actions from three view-model flows and from sheet menu
 * clicks all reach SolrinoActionHandler.handleAction. While a track plays, a polling loop copies
 * the media controller's position into the player view model every 30 ms.
 */
package com.solrino.presentation.ui.features

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FabPosition
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.media3.session.MediaController
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.solrino.presentation.model.action.GlobalAction
import com.solrino.presentation.model.action.OpenAccesibilitySettingsAction
import com.solrino.presentation.model.action.OpenActivityPlannerAction
import com.solrino.presentation.model.action.OpenComponentTestScreenAction
import com.solrino.presentation.model.action.OpenExternalUrlAction
import com.solrino.presentation.model.action.OpenFontSizeSettingsAction
import com.solrino.presentation.model.action.OpenIBeaconsSettingsAction
import com.solrino.presentation.model.action.OpenLanguageSettingsAction
import com.solrino.presentation.model.action.ShowDeleteAccountAction
import com.solrino.presentation.model.action.ShowEditProfileAction
import com.solrino.presentation.model.action.ShowLegalAction
import com.solrino.presentation.model.action.ShowSupportAction
import com.solrino.presentation.model.action.ShowWelcome
import com.solrino.presentation.ui.analytics.composable.TrackUserLocationProperty
import com.solrino.presentation.ui.designsystem.page.PageContainer
import com.solrino.presentation.ui.designsystem.theme.AppTheme
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoIsDarkTheme
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoShapes
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoTypography
import com.solrino.presentation.ui.designsystem.theme.LocalTranslations
import com.solrino.presentation.ui.designsystem.view.sheet.AltTextAndCopyrightBottomSheetView
import com.solrino.presentation.ui.designsystem.view.sheet.ExpandableTextBottomSheetView
import com.solrino.presentation.ui.designsystem.view.sheet.ExploreMapBottomSheetView
import com.solrino.presentation.ui.designsystem.view.sheet.LanguageTourBottomSheetView
import com.solrino.presentation.ui.designsystem.view.sheet.TimelineBottomSheetView
import com.solrino.presentation.ui.designsystem.view.system.NavigationBarView
import com.solrino.presentation.ui.designsystem.view.system.StatusBarView
import com.solrino.presentation.ui.features.beacons.BeaconDetector
import com.solrino.presentation.ui.features.beacons.BeaconScannerViewModel
import com.solrino.presentation.ui.features.beacons.cuttysark.CSDroneAudioPlayer
import com.solrino.presentation.ui.features.dialogs.downloadtour.DownloadTourDialog
import com.solrino.presentation.ui.features.player.SolrinoPlayerManager
import com.solrino.presentation.ui.features.player.models.PlayerState
import com.solrino.presentation.ui.features.player.trackplayer.TrackPlayerViewModel
import com.solrino.presentation.ui.features.profilepage.composables.ProfileGuestMenu
import com.solrino.presentation.ui.features.profilepage.composables.ProfileRegisteredMenu
import com.solrino.presentation.ui.features.profilepage.screens.main.DeleteAccountDialog
import com.solrino.presentation.ui.features.profilepage.screens.settings.VABeaconsViewModel
import com.solrino.presentation.ui.manager.PurchaseRestoreManager
import com.solrino.presentation.viewmodel.AppViewModel
import com.solrino.presentation.viewmodel.BottomSheetState
import com.solrino.presentation.viewmodel.DeleteAccountState
import com.solrino.presentation.viewmodel.NetworkConnectivityViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Every view model defaults to a Hilt instance, and the default actionHandler is built from those
 * same instances plus appState. A caller that passes its own handler therefore bypasses that
 * wiring. appState and mediaControllerProvider have no defaults and must be supplied. The sheet
 * starts Hidden, and skipHalfExpanded makes show() go straight to fully expanded.
 * mediaControllerProvider is a lambda, so the controller is fetched at each use and may be null.
 */
@ExperimentalMaterialApi
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun SolrinoApp(
    appViewModel: AppViewModel = hiltViewModel(),
    modalBottomSheetState: ModalBottomSheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden, skipHalfExpanded = true),
    playerViewModel: TrackPlayerViewModel = hiltViewModel(),
    beaconScannerViewModel: BeaconScannerViewModel = hiltViewModel(),
    vaBeaconsViewModel: VABeaconsViewModel = hiltViewModel(),
    networkConnectivityViewModel: NetworkConnectivityViewModel = hiltViewModel(),
    appState: SolrinoAppState,
    actionHandler: SolrinoActionHandler = rememberSolrinoActionHandler(
        appState = appState,
        appViewModel = appViewModel,
        beaconScannerViewModel = beaconScannerViewModel,
        vaBeaconsViewModel = vaBeaconsViewModel,
    ),
    mediaControllerProvider: () -> MediaController?,
) {

    val playerState by playerViewModel.playerState.collectAsState()
    val bottomSheetState by appViewModel.bottomSheetState.collectAsState()
    val coroutineScope = rememberCoroutineScope()
    // Only these three sheet contents get fixed 24 dp top corners. For example,
    // TimelineReadMoreContent gets rounded top corners and square bottom corners, while every
    // other state, including NotDisplayed, uses the theme's large shape.
    val roundedCornerSize = if (bottomSheetState is BottomSheetState.ImageAltTextAndCopyrightContent ||
        bottomSheetState is BottomSheetState.TimelineReadMoreContent ||
        bottomSheetState is BottomSheetState.ExpandableTextReadMoreContent
        ) {
        RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp)
    } else {
        MaterialTheme.shapes.large
    }
    val hasInternetConnection by networkConnectivityViewModel.isNetworkAvailable.collectAsState()
    val snackbarHostState = remember { SnackbarHostState() }
    val isAppInOfflineMode by appViewModel.appOfflineState.collectAsState()

    // Starts or stops the position polling loop whenever playerState changes between playing and
    // not playing.
    MediaPlayerCurrentTimeUpdater(playerState, mediaControllerProvider, playerViewModel)

    NavigationBarView()

    StatusBarView(
        statusBarDisplayed = appState.showStatusBar,
        showDarkIcons = appState.statusBarDarkIcons
    )

    // Everything inside sheetContent exists only while the sheet is hosted. The two effects below
    // keep the view model's bottomSheetState and the sheet's real visibility in step, in both
    // directions.
    ModalBottomSheetLayout(
        sheetContent = {
            BottomSheetContent(appViewModel, beaconScannerViewModel, actionHandler::handleAction)

            LaunchedEffect(bottomSheetState) {
                // The effect restarts on each new bottomSheetState. NotDisplayed hides the sheet
                // and any other state shows it. Because hide() and show() run in the remembered
                // scope, a later restart of this effect does not cancel an animation that has
                // already started.
                when (bottomSheetState) {
                    BottomSheetState.NotDisplayed -> {
                        coroutineScope.launch { modalBottomSheetState.hide() }
                    }
                    else -> {
                        coroutineScope.launch { modalBottomSheetState.show() }
                    }
                }
            }

            LaunchedEffect(modalBottomSheetState) {
                // snapshotFlow emits each time isVisible changes. A hide that came from
                // NotDisplayed fails the second check, so onBottomSheetDismissed is not called
                // twice for the same close.
                snapshotFlow { modalBottomSheetState.isVisible }
                    .collect { isVisible ->
                        if (!isVisible && appViewModel.bottomSheetState.value !is BottomSheetState.NotDisplayed) {
                            // The sheet was hidden while a content is still set: clear the state.
                            appViewModel.onBottomSheetDismissed() // State becomes NotDisplayed
                        }
                    }
            }
        },
        sheetState = modalBottomSheetState,
        sheetShape = roundedCornerSize
    ) {
        // The Scaffold's inner padding is passed on unchanged as rawPadding, so the screen content
        // can keep clear of the bottom bar.
        Scaffold(
            bottomBar = {
                SolrinoAppBottomBar(
                    appState,
                    appViewModel,
                    actionHandler::handleAction,
                    playerState,
                    playerViewModel,
                    isAppInOfflineMode
                )
            },
            snackbarHost = { SolrinoAppSnackbarHost(it, snackbarHostState) },
            floatingActionButton = { SolrinoFloatingActionButton(appState, appViewModel, actionHandler::handleAction, hasInternetConnection) },
            floatingActionButtonPosition = FabPosition.Center
        ) { paddingValues ->
            SolrinoAppContent(
                rawPadding = paddingValues,
                appState,
                actionHandler,
                appViewModel,
                playerViewModel,
                vaBeaconsViewModel,
                mediaControllerProvider,
                bottomSheetState = bottomSheetState
            )
        }
    }
    // When the account deletion reaches Success, the app is sent back to the welcome flow through
    // the same action handler.
    DeleteAccount(
        appViewModel,
    ) { actionHandler.handleAction(ShowWelcome()) }

    // This dialog and the composables below sit outside ModalBottomSheetLayout, so they stay in
    // composition whatever the sheet is doing.
    DownloadTourDialog(appViewModel)

    TrackUserLocationProperty(analyticsDelegate = appViewModel)

    BeaconDetector(model = beaconScannerViewModel)

    CSDroneAudioPlayer()

    // A constant key runs each collector once and keeps it alive for as long as SolrinoApp stays
    // in composition.
    LaunchedEffect(true) {
        // Beacon search actions are routed through the same handler as every other global action.
        vaBeaconsViewModel.beaconsToSearchAction.collect { action ->
            actionHandler.handleAction(action)
        }
    }

    LaunchedEffect(true) {
        // Each snack bar action emitted by the view model is handed to a collector bound to the
        // same SnackbarHostState that the Scaffold's snackbarHost draws from.
        appViewModel.snackBarAction.collect(SolrinoSnackBarCollector(snackbarHostState))
    }

    LaunchedEffect(true) {
        // This is the general channel through which the view model asks the UI to navigate or act.
        appViewModel.action.collect { action ->
            actionHandler.handleAction(action)
        }
    }
}

/**
 * Reads bottomSheetState itself and draws one body per state. In the menu branches, each click
 * closes the sheet through onBottomSheetDismissed before it dispatches its action. findActivity
 * runs on every composition, not only for restoring purchases, so this content needs an Activity
 * context whatever state is shown.
 */
@ExperimentalMaterialApi
@Composable
fun BottomSheetContent(
    appViewModel: AppViewModel,
    beaconScannerViewModel: BeaconScannerViewModel,
    onAction: (GlobalAction) -> Unit,
) {
    val context = LocalContext.current
    val activity = context.findActivity()
    val bottomSheetState by appViewModel.bottomSheetState.collectAsState()

    when (val currentContent = bottomSheetState) {
        // While nothing is displayed, the sheet content is still a 1 dp box rather than empty.
        BottomSheetState.NotDisplayed -> Box(modifier = Modifier.height(1.dp))

        is BottomSheetState.ReadMoreContent -> {
            // Rebuilds the theme from the current locals and changes only the dark flag. For
            // example, forceDarkMode = true in a light theme gives a dark sheet, while false
            // simply follows the surrounding theme.
            AppTheme(
                languages = LocalTranslations.current,
                typography = LocalSolrinoTypography.current,
                isDarkTheme = currentContent.forceDarkMode || LocalSolrinoIsDarkTheme.current,
                shapes = LocalSolrinoShapes.current,
            ) {
                // PageContainer supplies the screenSpecs that the read-more body uses for its
                // layout.
                PageContainer { screenSpecs ->
                    BottomSheetReadMoreBody(
                        appViewModel = appViewModel,
                        currentContent = currentContent,
                        screenSpecs = screenSpecs,
                    )
                }
            }
        }

        is BottomSheetState.ImageAltTextAndCopyrightContent -> {
            AppTheme(
                languages = LocalTranslations.current,
                typography = LocalSolrinoTypography.current,
                isDarkTheme = currentContent.forceDarkMode || LocalSolrinoIsDarkTheme.current,
                shapes = LocalSolrinoShapes.current,
            ) {
                AltTextAndCopyrightBottomSheetView(
                    altText = currentContent.altText,
                    copyrightText = currentContent.copyrightText,
                )
            }
        }

        is BottomSheetState.SelectTourLanguage -> {
            // Picking a language saves it for this state's tourId first and then closes the sheet.
            LanguageTourBottomSheetView(
                state = currentContent,
                onClick = { language ->
                    appViewModel.updateTourLanguagePage(currentContent.tourId, language)
                    appViewModel.onBottomSheetDismissed()
                }
            )
        }

        is BottomSheetState.ExploreMapFilters -> {
            ExploreMapBottomSheetView(
                onDismissBottomSheet = { appViewModel.onBottomSheetDismissed() }
            )
        }

        is BottomSheetState.GuestSettingMenu -> {
            // Every guest menu entry closes the sheet and then dispatches its action, so the sheet
            // is not left open behind the new screen.
            ProfileGuestMenu(
                onAccessibilityClicked = { appViewModel.onBottomSheetDismissed()
                    onAction(OpenAccesibilitySettingsAction) },
                onFontSizeClicked = { appViewModel.onBottomSheetDismissed()
                    onAction(OpenFontSizeSettingsAction) },
                onLanguageClicked = {
                    appViewModel.onBottomSheetDismissed()
                    onAction(OpenLanguageSettingsAction)
                },
                onLegalClicked = { appViewModel.onBottomSheetDismissed()
                    onAction(ShowLegalAction) },
                onSupportClicked = { appViewModel.onBottomSheetDismissed()
                    onAction(ShowSupportAction) },
                onAboutClicked = { appViewModel.onBottomSheetDismissed()
                    onAction(OpenExternalUrlAction(url ="https://app-home.example")) },
                onLoginClicked = { appViewModel.onBottomSheetDismissed()
                    onAction(ShowWelcome()) },
                phoneSerialCode = currentContent.phoneSerialCode,
            )
        }

        is BottomSheetState.RegisteredSettingsMenu -> {
            // The scanning state is collected only while the registered menu is composed, and it
            // is shown there as the beacon status.
            val beaconScanningState by beaconScannerViewModel.state.collectAsState()
            val phoneSerialCode = currentContent.phoneSerialCode
            // Restoring purchases is the one entry that does not go through onAction. It calls
            // PurchaseRestoreManager directly with the Activity resolved at the top of this
            // function.
            ProfileRegisteredMenu(
                onRestorePurchasesClicked = {
                    appViewModel.onBottomSheetDismissed()
                    PurchaseRestoreManager.onRestorePurchasesClicked(
                        activity = activity,
                        solrinoViewModel = appViewModel,
                    )
                },
                onLegalClicked = { appViewModel.onBottomSheetDismissed()
                    onAction(ShowLegalAction) },
                onSupportClicked = { appViewModel.onBottomSheetDismissed()
                    onAction(ShowSupportAction) },
                onAboutClicked = { appViewModel.onBottomSheetDismissed()
                    onAction(OpenExternalUrlAction(url ="https://app-home.example")) },
                onLogoutClicked = { appViewModel.onBottomSheetDismissed()
                    onAction(ShowWelcome()) },
                onDeleteAccountClicked = { appViewModel.onBottomSheetDismissed()
                    onAction(ShowDeleteAccountAction) },
                onEditProfileClicked = { appViewModel.onBottomSheetDismissed()
                    onAction(ShowEditProfileAction) },
                onAccessibilityClicked = {
                    appViewModel.onBottomSheetDismissed()
                    onAction(OpenAccesibilitySettingsAction)
                },
                onFontSizeClicked = { appViewModel.onBottomSheetDismissed()
                    onAction(OpenFontSizeSettingsAction) },
                onLanguageClicked = { appViewModel.onBottomSheetDismissed()
                    onAction(OpenLanguageSettingsAction) },
                onIBeaconsClicked = { appViewModel.onBottomSheetDismissed()
                    onAction(OpenIBeaconsSettingsAction) },
                onFeatureTestingClicked = { appViewModel.onBottomSheetDismissed()
                    onAction(OpenActivityPlannerAction("vp_121PP6e8bbmzI1jOjMrI")) },
                onComponentTestingClicked = { appViewModel.onBottomSheetDismissed()
                    onAction(OpenComponentTestScreenAction)},
                beaconScanningStatus = beaconScanningState,
                phoneSerialCode = phoneSerialCode,
            )
        }

        is BottomSheetState.TimelineReadMoreContent -> {
            // Any action from the timeline view closes the sheet first and is then forwarded
            // unchanged.
            TimelineBottomSheetView(
                state = currentContent,
                onAction = { action ->
                    appViewModel.onBottomSheetDismissed()
                    onAction(action)
                },
            )
        }

        is BottomSheetState.ExpandableTextReadMoreContent -> {
            // The .value reads happen during composition, so the view redraws whenever those state
            // holders change. A null translatableTextState passes null to the view.
            ExpandableTextBottomSheetView(
                style = currentContent.style,
                translatableTextState = currentContent.translatableTextState?.value,
                text = currentContent.text.value,
                onTranslateTextClicked = currentContent.onTranslateTextClicked,
                onCloseBottomSheetClicked = appViewModel::onBottomSheetDismissed,
            )
        }

        else -> Unit
    }
}

/**
 * Shows nothing until the first emission, because collection starts at Idle. ShowDialog draws a
 * dialog whose two buttons report the user's choice back to the view model. Success calls
 * onDeleteSuccess.
 */
@Composable
fun DeleteAccount(
    viewModel: AppViewModel,
    onDeleteSuccess: () -> Unit,
) {
    val state by viewModel.deleteAccountState.collectAsState(DeleteAccountState.Idle)
    when(state) {
        DeleteAccountState.Idle -> Unit
        DeleteAccountState.ShowDialog -> {
            DeleteAccountDialog(
                onConfirmDelete = { viewModel.onConfirmDeleteAccount() },
                onDeclineDelete = { viewModel.onDeclineDeleteAccount() },
            )
        }
        DeleteAccountState.Success -> {
            // Keyed on state, so onDeleteSuccess runs once when Success is first composed, not on
            // every recomposition while the state stays Success.
            LaunchedEffect(state) {
                onDeleteSuccess()
            }
        }
        else -> {}
    }
}

/**
 * Track media player state and update UI timer when track playing
 */
@Composable
private fun MediaPlayerCurrentTimeUpdater(
    playerState: PlayerState,
    mediaControllerProvider: () -> MediaController?,
    playerViewModel: TrackPlayerViewModel,
) {
    // Recomputed only when a new playerState arrives. It is true only for a Loaded state whose
    // isPlaying flag is set.
    val isPLaying by remember(playerState) {
        derivedStateOf { playerState is PlayerState.Loaded && playerState.isPlaying }
    }

    // A change of isPLaying cancels the running loop and starts a new effect. When the new value
    // is false, the while condition fails at once, so polling stops.
    LaunchedEffect(isPLaying) {
        while (isPLaying) {
            // If there is no controller, or it reports no position, this tick does nothing but the
            // loop still waits and tries again.
            mediaControllerProvider()?.currentPosition?.let { currentPosition ->
                playerViewModel.onPlayerTimeUpdated(currentPosition) // update UI
                // The completion check receives the current position together with the Loaded
                // state's total duration.
                if (playerState is PlayerState.Loaded) {
                    SolrinoPlayerManager.onTrackMediaPlayerCompletionEvents(currentPosition, playerState.totalDuration)
                }
            }
            // A 30 ms pause gives roughly 33 position updates per second while playing.
            delay(30)
        }
    }
}

/**
 * Walks the baseContext chain until it finds an Activity. For example, a ContextThemeWrapper
 * around an Activity returns that Activity after one step. If the walk reaches a Context that is
 * not a ContextWrapper without meeting an Activity, it throws IllegalStateException.
 */
fun Context.findActivity(): Activity {
    var currentContext = this
    while (currentContext is ContextWrapper) {
        if (currentContext is Activity) return currentContext
        currentContext = currentContext.baseContext
    }
    throw IllegalStateException("Permissions should be called in the context of an Activity")
}
