/*
 * Renders the explore map page: it collects the view model's map state, asks for fine-location
 * permission, and only asks the view model to load once that permission is granted. Depending on
 * the state it shows a spinner, the permission page, an error page or the loaded map. In the
 * loaded state a search bar sits above either the tabbed map or the search results list, and focus
 * on the search field decides which one is shown. Tab choice is held locally and passed on to the
 * view model, while search text, results and markers come from the view model. The search bar's
 * trailing slot switches between a cancel label and a filter icon through getSearchBarAction.
 */
package com.solrino.presentation.ui.features.explorepage.map

import android.Manifest
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Tab
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.hilt.navigation.compose.hiltViewModel
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionStatus
import com.google.accompanist.permissions.rememberPermissionState
import app.compose.CommonHelpers
import app.compose.theme.AppUiUtils
import com.solrino.presentation.R
import com.solrino.presentation.model.action.GlobalAction
import com.solrino.presentation.model.action.GoBackAction
import com.solrino.presentation.model.action.OpenMapFiltersSelectorAction
import com.solrino.presentation.model.component.SearchMapPageViewData
import com.solrino.presentation.ui.designsystem.components.MyScrollableTabRow
import com.solrino.presentation.ui.designsystem.components.TabPosition
import com.solrino.presentation.ui.designsystem.components.TabRowDefaults
import com.solrino.presentation.ui.designsystem.components.interactivemap.InteractiveMapViewV2
import com.solrino.presentation.ui.designsystem.page.GenericErrorPage
import com.solrino.presentation.ui.designsystem.page.LocalPageContainerComponentSizes
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoColors
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoTypography
import com.solrino.presentation.ui.designsystem.theme.getTranslation
import com.solrino.presentation.ui.designsystem.view.topbar.SearchTopBarView
import com.solrino.presentation.ui.designsystem.view.topbar.TopBarActionView
import com.solrino.presentation.ui.designsystem.view.topbar.TopTabMapItemView
import com.solrino.presentation.ui.features.explorepage.map.search.EmptyMapSearchScreen
import com.solrino.presentation.ui.features.explorepage.map.search.SearchMapItemView
import com.solrino.presentation.ui.features.onboarding.location.LocationPermissionPageContent
import com.solrino.presentation.viewmodel.InteractiveMapV2ViewModel
import com.solrino.presentation.viewmodel.MapState
import com.solrino.presentation.viewmodel.MapState.Loaded.MapTabSection

/**
 * Entry composable for the map page. It turns the collected MapState plus the local permission
 * flag into one of the page variants, and forwards navigation through onAction.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
internal fun ExploreMapScreen(
    modifier: Modifier = Modifier,
    onAction: (GlobalAction) -> Unit,
    viewModel: InteractiveMapV2ViewModel = hiltViewModel(),
) {
    val mapState by viewModel.state.collectAsState()
    // Permission state for precise location. Its status drives the flag below, and its
    // launchPermissionRequest is handed to the permission page as the accept callback.
    val locationPermission = rememberPermissionState(
        permission = Manifest.permission.ACCESS_FINE_LOCATION,
    )
    // Starts false and is only ever set to true. Once granted, it stays true for this composition
    // even if the permission status changes later.
    var hasLocationPermission by remember { mutableStateOf(false) }
    // Re-runs on every status change. Denied is deliberately a no-op, so the permission page stays
    // visible until the user grants access.
    LaunchedEffect(locationPermission.status) {
        when (locationPermission.status) {
            is PermissionStatus.Denied -> Unit

            PermissionStatus.Granted -> {
                hasLocationPermission = true
            }
        }
    }
    // Keyed on the flag, so onMapReadyToLoad fires once when the flag flips to true. While
    // permission is denied, it is never triggered from here.
    LaunchedEffect(hasLocationPermission) {
        if (hasLocationPermission) {
            viewModel.onMapReadyToLoad()
        }
    }

    // The when branches on a local copy of the state. Smart casts to Loaded and its fields then
    // work inside each branch.
    when (val currentState = mapState) {
        is MapState.Loading -> {
            // Loading means a spinner when permission is held. Otherwise it shows the permission
            // page, where both back and skip simply leave the screen.
            if (hasLocationPermission) CircularProgressIndicator()
            else LocationPermissionPageContent(
                onBackClicked = { onAction(GoBackAction) },
                onSkipLocationClicked = { onAction(GoBackAction) },
                onAcceptPermissionRequest = locationPermission::launchPermissionRequest,
                false
            )
        }

        is MapState.Error -> {
            // Retry calls the same load entry point as the permission effect above. It does so
            // without rechecking the permission flag.
            GenericErrorPage(
                showBackButton = true,
                onRetry = {
                    viewModel.onMapReadyToLoad()
                },
                onGoBack = {
                    onAction(GoBackAction)
                },
            )
        }

        is MapState.Loaded -> {
            // Tabs keep the order the state provides. ExploreMapScreenView's selected index refers
            // to positions in this list.
            val orderTabs: List<MapTabSection> =
                currentState.tabs
            // The focus manager is shared by the search bar, the map and the search list, so any
            // of them can dismiss the field's focus.
            val focusManager: FocusManager = LocalFocusManager.current
            val searchResult by viewModel.searchResult.collectAsState()
            // Remembered per Loaded instance, so the boolean is rebuilt whenever a new state
            // arrives. For example, a null or "" searchText gives false, while "a" gives true.
            val searchTextDisplayed by remember(
                key1 = currentState
            ) {
                derivedStateOf { currentState.searchText?.isNotEmpty() == true }
            }
            // Written only by the search bar's hasFocus callback. It is the single switch between
            // the map view and the search list below.
            var isEditTextFocused by remember { mutableStateOf(value = false) }
            // Search mode covers focus or leftover text. Typing "rome" and then unfocusing keeps
            // Cancel visible and hides the back chevron.
            val isCancelButtonVisible: Boolean = isEditTextFocused || searchTextDisplayed
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = modifier
                    .clip(shape = RectangleShape)
                    .fillMaxSize()
                    .background(color = AppUiUtils.getNeutralBackgroundColor(LocalSolrinoColors.current))
            ) {
                // zIndex 1 makes the search bar draw above the content that follows it in the
                // column.
                Box(
                    contentAlignment = Alignment.TopStart,
                    modifier = Modifier
                        .zIndex(zIndex = 1f)
                ) {
                    // A null searchText is shown as an empty field. The Done key first asks the
                    // view model to show every search marker, then clears focus so the map can
                    // come back.
                    SearchTopBarView(
                        hint = getTranslation("explore.mapsearch.placeholder"),
                        value = currentState.searchText ?: "",
                        onValueChanged = { viewModel.onSearchTextChanged(it) },
                        navigation = {
                            if (!isCancelButtonVisible) {
                                // The back chevron appears only outside search mode. In search
                                // mode Cancel in the actions slot takes its role.
                                TopBarActionView(
                                    icon = painterResource(id = R.drawable.ic_chevron_left),
                                    onClick = {
                                        onAction(GoBackAction)
                                    },
                                )
                            }
                        },
                        actions = getSearchBarAction(
                            isSearchMode = isCancelButtonVisible,
                            focusManager = focusManager,
                            viewModel = viewModel,
                            onAction = onAction,
                        ),
                        hasFocus = { hasFocus -> isEditTextFocused = hasFocus },
                        startFocus = false,
                        onDoneKeyboard = {
                            viewModel.showAllSearchMarkers()
                            focusManager.clearFocus()
                        }
                    )
                }

                // Switching branches removes the other view from composition. The map view's
                // remembered tab index therefore resets to 0 each time search focus ends.
                if (!isEditTextFocused) {
                    ExploreMapScreenView(
                        availableTabs = orderTabs,
                        viewModel = viewModel,
                        onAction = onAction,
                        currentState = currentState,
                        focusManager = focusManager,
                    )
                } else {
                    SearchMapScreenView(
                        searchResult = searchResult,
                        searchTextDisplayed = searchTextDisplayed,
                        viewModel = viewModel,
                        focusManager = focusManager,
                    )
                }
            }
        }

        else -> Unit
    }
}

/**
 * Tab row stacked over the interactive map. The tab row tracks the selected index locally, and the
 * map receives the view model and the loaded state directly.
 */
@Composable
private fun ExploreMapScreenView(
    availableTabs: List<MapState.Loaded.MapTabSection>,
    viewModel: InteractiveMapV2ViewModel,
    onAction: (GlobalAction) -> Unit,
    currentState: MapState.Loaded,
    focusManager: FocusManager,
) {
    // Starts at 0 and is not read back from the view model. After recomposition from scratch, the
    // first tab is highlighted whatever the view model last received.
    var selectedTabIndex by remember { mutableStateOf(value = 0) }
    val colors = LocalSolrinoColors.current
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        MyScrollableTabRow(
            selectedTabIndex = selectedTabIndex,
            modifier = Modifier
                .fillMaxWidth()
                .zIndex(zIndex = 1f),
            containerColor = AppUiUtils.getNeutralBackgroundColor(colors),
            dividerColor = colors.extendedPalette.soulages,
            edgePadding = 24.dp,
            tabHeight = 64.dp,
            indicator = { tabPositions: List<TabPosition> ->
                Box(
                    modifier = with(TabRowDefaults) {
                        // The indicator looks up the selected tab's position. selectedTabIndex
                        // must therefore stay within the number of tabs laid out.
                        Modifier.tabIndicatorOffset(tabPositions[selectedTabIndex])
                    }
                        .height(height = 2.dp)
                        .clip(RoundedCornerShape(4.dp))
                        .padding(horizontal = 8.dp)
                        .background(
                            color = CommonHelpers.getIconColor(LocalSolrinoColors.current),
                            shape = RoundedCornerShape(size = 8.dp)
                        )
                )
            },
            divider = {},
            tabs = {
                availableTabs.forEachIndexed { index, tab ->
                    val isSelected = index == selectedTabIndex
                    // Each tab is a fixed 54 by 64 dp cell. A click updates the highlight first
                    // and then reports the section to the view model.
                    Tab(
                        selected = isSelected,
                        onClick = {
                            selectedTabIndex = index
                            viewModel.onTabClicked(tab)
                        },
                        modifier = Modifier
                            .height(height = 64.dp)
                            .width(width = 54.dp),
                        content = {
                            TopTabMapItemView(
                                selected = isSelected,
                                title = tab.getTabName(),
                                iconPainter = painterResource(id = tab.iconResId)
                            )
                        }
                    )
                }
            }
        )
        // The map fills the remaining height at zIndex 0, below the tab row. It gets the same
        // focus manager, so map interaction can clear the search field's focus.
        InteractiveMapViewV2(
            Modifier
                .fillMaxHeight()
                .zIndex(zIndex = 0f),
            viewModel,
            currentState,
            onAction,
            focusManager,
        )
    }
}

/**
 * Search results panel shown while the search field has focus. It shows an empty placeholder until
 * the view model publishes a result.
 */
@Composable
private fun SearchMapScreenView(
    searchResult: SearchMapPageViewData?,
    searchTextDisplayed: Boolean,
    viewModel: InteractiveMapV2ViewModel,
    focusManager: FocusManager,
) {
    val colors = LocalSolrinoColors.current
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Spacer(modifier = Modifier.height(height = 16.dp))
        Divider(
            thickness = 1.5.dp,
            color = colors.neutral.background.colorBgWeak
        )
        // A null result shows the empty-search screen. A non-null result with no items renders an
        // empty list instead.
        if (searchResult == null) {
            EmptyMapSearchScreen()
        } else {
            val keyboardController = LocalSoftwareKeyboardController.current
            val lazySearchListState = rememberLazyListState()

            LazyColumn(
                state = lazySearchListState,
                contentPadding = PaddingValues(
                    horizontal = LocalPageContainerComponentSizes.current.sideMargins,
                ),
                userScrollEnabled = true,
            ) {
                // Read while the list content is built. When a scroll is in progress at that
                // point, the soft keyboard is hidden so the results are not covered.
                if (lazySearchListState.isScrollInProgress) {
                    keyboardController?.hide()
                }
                // The first item gets a 24 dp gap above it, plus a "Recent searches" header when
                // no search text is shown. Every item, the first included, is followed by a 16 dp
                // gap.
                itemsIndexed(searchResult.items) { index, item ->
                    if (index == 0) {
                        if (!searchTextDisplayed) {
                            Text(
                                text = "Recent searches",
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(
                                        top = LocalPageContainerComponentSizes.current.sideMargins,
                                    ),
                                color = AppUiUtils.getNeutralTextColor(colors),
                                maxLines = 1,
                                style = LocalSolrinoTypography.current.bodySmall
                            )
                        }
                        Spacer(modifier = Modifier.height(height = 24.dp))
                        SearchMapItemView(item, viewModel, focusManager)
                    } else {
                        SearchMapItemView(item, viewModel, focusManager)
                    }
                    Spacer(modifier = Modifier.height(height = 16.dp))
                }
            }
        }
    }
}

/**
 * Maps each section to its translated tab title. Because the when is exhaustive with no else
 * branch, adding a MapTabSection value requires adding a branch here.
 */
@Composable
private fun MapTabSection.getTabName(): String = when (this) {
    MapTabSection.Trending -> getTranslation("explore.map.tab.trending")
    MapTabSection.Museums -> getTranslation("explore.map.tab.museums")
    MapTabSection.Exhibitions -> getTranslation("explore.map.tab.exhibitions")
    // Objects reuses a profile translation key rather than an explore.map.tab key.
    MapTabSection.Objects -> getTranslation("profile.tab.title.objects")
    MapTabSection.Sculptures -> getTranslation("explore.map.tab.sculptures")
    MapTabSection.StreetArt -> getTranslation("explore.map.tab.streetart")
}

/**
 * Picks the trailing search-bar content when called. The caller passes isCancelButtonVisible, so
 * the choice follows focus and search text on each recomposition.
 */
private fun getSearchBarAction(
    isSearchMode: Boolean,
    focusManager: FocusManager,
    viewModel: InteractiveMapV2ViewModel,
    onAction: (GlobalAction) -> Unit,
): @Composable RowScope.() -> Unit = if (isSearchMode) {
    {
        Text(
            text = getTranslation("generic.cancel"),
            modifier = Modifier
                .clickable {
                    // Focus is cleared before the view model is told to cancel. The field
                    // therefore leaves search mode in the UI in the same click.
                    focusManager.clearFocus()
                    viewModel.onCancelSearch()
                }
                .padding(
                    horizontal = 8.dp,
                ),
            color = AppUiUtils.getNeutralTextColor(LocalSolrinoColors.current),
            style = LocalSolrinoTypography.current.bodySmall,
        )
    }
} else {
    {
        // Equal 16 dp gaps flank the 24 dp filter icon, giving it space inside the actions row.
        Spacer(modifier = Modifier.width(width = 16.dp))
        Icon(
            painter = painterResource(R.drawable.ic_filter),
            contentDescription = null,
            modifier = Modifier
                .size(24.dp)
                .clickable {
                    // The filters selector is opened through the global action callback, not
                    // through the view model.
                    onAction(OpenMapFiltersSelectorAction)
                },
            tint = CommonHelpers.getIconColor(LocalSolrinoColors.current),
        )
        Spacer(modifier = Modifier.width(width = 16.dp))
    }
}
