/*
 * Renders a loaded map screen: a Google Map framed on the loaded content's bounds, a marker layer
 * drawn over it, a button that recenters on the device position, and a card for the selected
 * marker. The selected marker lives in the view model and is collected here as state. Marker taps,
 * map taps and card closes are reported back to the view model, and each new selection pans the
 * camera to that marker. Whenever the camera stops moving, the corners of the visible region are
 * sent to the view model. The stored device position starts as the bounds center and is replaced
 * once a last known location arrives.
 */
package com.solrino.presentation.ui.designsystem.components.interactivemap

import android.content.Context
import android.location.Location
import android.util.Log
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.tasks.Task
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.rememberCameraPositionState
import com.solrino.presentation.R
import com.solrino.presentation.model.action.GlobalAction
import com.solrino.presentation.ui.designsystem.page.LocalPageContainerComponentSizes
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoIsDarkTheme
import com.solrino.presentation.ui.designsystem.util.mirrorIfRtl
import com.solrino.presentation.ui.features.findActivity
import com.solrino.presentation.viewmodel.InteractiveMapV2ViewModel
import com.solrino.presentation.viewmodel.MapState

/**
 * loadedState supplies both the bounds and the markers. focusManager is cleared on map taps and on
 * card close, so a focused field elsewhere on the page loses focus when the user goes back to the
 * map.
 */
@Composable
internal fun InteractiveMapViewV2(
    modifier: Modifier = Modifier,
    viewModel: InteractiveMapV2ViewModel,
    loadedState: MapState.Loaded,
    onAction: (GlobalAction) -> Unit,
    focusManager: FocusManager,
) {
    val context: Context = LocalContext.current
    val configuration = LocalConfiguration.current
    val screenWidth = configuration.screenWidthDp

    val markerSize = 56.dp
    // Turns the content's corner coordinates into a Maps LatLngBounds. It is used for the first
    // camera fit and for the fallback device position.
    val bounds = LatLngBounds(
        LatLng(
            loadedState.content.bounds.southWest.latitude,
            loadedState.content.bounds.southWest.longitude
        ),
        LatLng(
            loadedState.content.bounds.northEast.latitude,
            loadedState.content.bounds.northEast.longitude
        )
    )
    // The remember is keyed on loadedState, so a new loaded state replaces the marker list, while
    // plain recompositions keep the same list.
    var mapViewData by remember(loadedState) {
        mutableStateOf(loadedState.content.markers)
    }

    val selectedMarkerViewData by viewModel.selectedMarkerViewData.collectAsState()

    // This remember has no key, so the fallback center comes from the first bounds only. Later
    // updates come only from the location listener below.
    val currentLongLat = remember {
        mutableStateOf(LatLng(bounds.center.latitude, bounds.center.longitude))
    }

    // Moves the stored device position to the last known location once it is available
    val fusedLocationProviderClient = remember { LocationServices.getFusedLocationProviderClient(context) }
    fusedLocationProviderClient.lastLocation.addOnCompleteListener(context.findActivity()) { task: Task<Location> ->
        if (task.isSuccessful) {
            // A successful task can still give a null result when no location is known. In that
            // case the stored position stays as it was.
            task.result?.let {
                currentLongLat.value = LatLng(it.latitude, it.longitude)
            }
        } else {
            Log.d("InteractiveMapViewV2", "Current location is null. Using defaults.")
            Log.e("InteractiveMapViewV2", "Exception: %s", task.exception)
        }
    }

    val cameraPositionState: CameraPositionState =
        rememberCameraPositionState {
        }
    // The compass, location button and zoom controls are all turned off. The image drawn at the
    // top end below takes the place of the location button.
    val uiSettings by remember {
        mutableStateOf(
            MapUiSettings(
                compassEnabled = false,
                myLocationButtonEnabled = false,
                zoomControlsEnabled = false
            )
        )
    }

    // Runs once when this composable enters composition and tells the view model that the map is
    // shown.
    LaunchedEffect(Unit) {
        viewModel.onMapLoaded()
    }

    // The effect restarts each time isMoving changes and acts only when it becomes false, so it
    // sends one report per finished camera move. Each corner value is null while the projection is
    // not ready, and those nulls are passed on as they are.
    LaunchedEffect(cameraPositionState.isMoving) {
        if (cameraPositionState.isMoving.not()) {
            val northEastLatitude = cameraPositionState.projection?.visibleRegion?.latLngBounds?.northeast?.latitude
            val northEastLongitude = cameraPositionState.projection?.visibleRegion?.latLngBounds?.northeast?.longitude
            val southWestLatitude = cameraPositionState.projection?.visibleRegion?.latLngBounds?.southwest?.latitude
            val southWestLongitude = cameraPositionState.projection?.visibleRegion?.latLngBounds?.southwest?.longitude
            viewModel.onMapCameraMoved(
                northEastLatitude = northEastLatitude,
                northEastLongitude = northEastLongitude,
                southWestLatitude = southWestLatitude,
                southWestLongitude = southWestLongitude
            )
        }
    }

    Box(
        modifier = modifier
            .fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        val isDarkTheme = LocalSolrinoIsDarkTheme.current
        // Only the dark theme loads a custom style. null keeps the default map look.
        val mapStyleOptions = if (isDarkTheme) {
            MapStyleOptions.loadRawResourceStyle(LocalContext.current, R.raw.map_style)
        } else {
            null
        }

        val mapProperties = MapProperties(
            isMyLocationEnabled = true,
            mapStyleOptions = mapStyleOptions
        )
        GoogleMap(
            modifier = Modifier.fillMaxSize(),
            cameraPositionState = cameraPositionState,
            properties = mapProperties,
            uiSettings = uiSettings,
            onMapClick = {
                viewModel.onMarkerClosed()
                focusManager.clearFocus()
            }
        ) {
            // Runs once, after the map content is first composed. For example, a screen 400 dp
            // wide gives a padding of 120. move then jumps without animation so that the bounds
            // fit inside that margin.
            LaunchedEffect(Unit) {
                val initialZoomPadding = (screenWidth * .3).toInt()
                val cameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, initialZoomPadding)
                cameraPositionState.move(cameraUpdate)
            }
        }

        // Markers are composed as a layer over the map rather than as map markers. The layer gets
        // the camera state and is mirrored in right-to-left layouts.
        MapOverlay(
            modifier = Modifier
                .fillMaxSize()
                .mirrorIfRtl(),
            cameraPositionState = cameraPositionState
        ) {
            AnimatedMarkers(
                markerSize = markerSize,
                selectedMarker = selectedMarkerViewData,
                newMarkersOnMap = mapViewData,
                onClick = {
                    viewModel.onMarkerSelected(it)
                }
            )
        }

        // Clicking this image is the only way to recenter the camera on the stored device
        // position.
        Image(painter = painterResource(
            if (LocalSolrinoIsDarkTheme.current) {
                R.drawable.ic_my_location_dark
            } else {
                R.drawable.ic_my_location
            }
        ),
            contentDescription = "",
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(12.dp)
                .shadow(16.dp)
                .clickable {
                    // Jumps without animation to zoom 15 on the stored position. That position is
                    // the bounds center until a last known location has come in.
                    val position = CameraPosition.fromLatLngZoom(currentLongLat.value, 15f)
                    cameraPositionState.position = position
                }
        )

        // The click handler sits on the animated container, so a tap anywhere on the card area
        // first fires the item's action and then its analytics, each only when it is present. The
        // card fades in and out as the selection becomes non-null or null.
        AnimatedVisibility(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .clickable {
                    selectedMarkerViewData?.item?.action?.let {
                        onAction(it)
                    }
                    selectedMarkerViewData?.item?.analytics?.let {
                        viewModel.onMarkerCardClicked(it)
                    }
                },
            visible = selectedMarkerViewData != null,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            // The null check keeps the card from reading a selection that is already gone while
            // the exit fade is still running.
            selectedMarkerViewData?.let { data ->
                MarkerInfoCardView(
                    modifier = Modifier.padding(LocalPageContainerComponentSizes.current.sideMargins),
                    selectedMarker = data.item,
                    onAction = onAction,
                    onCloseClicked = {
                        viewModel.onMarkerClosed()
                        focusManager.clearFocus()
                    }
                )
            }
        }

        // The effect restarts on every new selection and animates the camera to center on that
        // marker. Restarting cancels an animation that has not finished. A null selection leaves
        // the camera where it is.
        LaunchedEffect(selectedMarkerViewData) {
            selectedMarkerViewData?.let { markerViewData ->
                cameraPositionState.animate(
                    CameraUpdateFactory.newLatLng(
                        markerViewData.position.toLatLong()
                    )
                )
            }
        }
    }
}
