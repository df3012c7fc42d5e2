/*
 * Shows a map with markers above a list of drawer components, both driven by
 * InteractiveMapViewModel. InteractiveMapComponent passes the incoming component to the view model
 * once, collects its state and hands it to InteractiveMapView, which inflates the map layout
 * through view binding. When the map is ready, a camera-move listener reports the visible bounds
 * back to the view model. Each binding update redraws the markers from the latest state, tracked
 * in a remembered list so the previous markers can be removed first. A rounded strip overlays the
 * map's bottom edge, and the map gets matching bottom padding.
 */
package com.solrino.presentation.ui.designsystem.components.interactivemap

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidViewBinding
import androidx.hilt.navigation.compose.hiltViewModel
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.solrino.presentation.databinding.InteractiveMapLayoutBinding
import com.solrino.presentation.model.action.GlobalAction
import com.solrino.presentation.model.component.InteractiveMapComponentViewData
import com.solrino.presentation.ui.designsystem.components.ComponentFactory
import com.solrino.presentation.ui.designsystem.page.PageContainerSpecs
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoColors as localSolrinoColors
import com.solrino.presentation.viewmodel.InteractiveMapViewModel
import app.compose.CommonHelpers

@Composable
internal fun InteractiveMapComponent(
    pageContainerSpecs: PageContainerSpecs,
    component: InteractiveMapComponentViewData,
    onAction: (GlobalAction) -> Unit,
    onRequestLoadMore: (String, Int) -> Unit,
    modifier: Modifier = Modifier,
    model: InteractiveMapViewModel = hiltViewModel(),
) {
    // Kept across recompositions so the update callback can remove the markers it added earlier
    // before drawing new ones; it is filled only through updateData's callbacks.
    val markersOnMap = remember { mutableListOf<Marker>() }
    val bottomSheetStyleTopHeight = 24.dp
    // Converted with the current density, e.g. 24dp at density 2.0 gives 48 px; this is used as
    // the map's bottom padding so the camera and controls allow for the strip drawn over it.
    val bottomSheetStyleTopHeightPx: Int = bottomSheetStyleTopHeight.toPx()
    val data by model.state.collectAsState()

    // The Unit key runs this once while the composable stays in composition, so a later, different
    // component passed in does not call onInitialized again.
    LaunchedEffect(key1 = Unit) {
        model.onInitialized(component)
    }

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Box(
            contentAlignment = Alignment.TopStart,
        ) {
            // The Box stacks its children, so the map and the Spacer below share the same 420dp
            // area.
            InteractiveMapView(
                viewModel = model,
                bottomSheetStyleTopHeightInPx = bottomSheetStyleTopHeightPx,
                component = component,
                data = data,
                markersOnMap = markersOnMap,
                modifier = Modifier.height(420.dp)
            )
            // Aligned to the bottom of the Box, this strip covers the lowest 24dp of the map;
            // clipping before the background gives the neutral fill its rounded top corners.
            Spacer(
                modifier = Modifier
                    .height(bottomSheetStyleTopHeight)
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter)
                    .clip(RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp))
                    .then(CommonHelpers.applyNeutralBackground(localSolrinoColors.current, Modifier)),
            )
        }

        // Drawer components show only once the view model state is non-null and its list is
        // non-empty.
        data?.let {
            if (it.drawerComponents.isNotEmpty()) {
                ComponentFactory(
                    pageContainerSpecs = pageContainerSpecs,
                    components = it.drawerComponents,
                    onAction = onAction,
                    onRequestLoadMore = onRequestLoadMore,
                )
            }
        }
    }
}

@Composable
internal fun InteractiveMapView(
    viewModel: InteractiveMapViewModel,
    bottomSheetStyleTopHeightInPx: Int,
    component: InteractiveMapComponentViewData,
    data: InteractiveMapComponentViewData?,
    markersOnMap: MutableList<Marker>,
    modifier: Modifier = Modifier,
) {
    // The factory runs once when the view is created; update runs after it and again on
    // recompositions, each time using the data captured in that composition.
    AndroidViewBinding(
        modifier = modifier
            .fillMaxWidth(),
        factory = { inflater, parent, attachToParent ->
            InteractiveMapLayoutBinding.inflate(inflater)
                .also { binding ->
                    // Get the SupportMapFragment and request notification
                    // when the map is ready to be used.
                    (binding.interactiveMap.getFragment() as InteractiveMapWithTouchableWrapperFragment)
                        .getMapAsync { googleMap ->
                            registerMapListeners(googleMap) { neLat, neLng, swLat, swLng ->
                                viewModel.onMapCameraMoved(neLat, neLng, swLat, swLng)
                            }
                            // The bottom padding equals the strip's height in pixels, so the map's
                            // usable area ends where the overlay begins.
                            googleMap.setPadding(0, 0, 0, bottomSheetStyleTopHeightInPx)
                            // The initial camera uses the component parameter, not view model
                            // state, and looks only at the first marker: if that marker has no
                            // position, the camera is not moved, even when later markers have
                            // positions.
                            component.markers.firstOrNull()?.position?.let { markerPosition ->
                                val location = LatLng(
                                    markerPosition.latitude,
                                    markerPosition.longitude
                                )
                                CameraUpdateFactory.newLatLngZoom(location, 10f)?.let {
                                    googleMap.animateCamera(it)
                                }
                            }
                        }
                    (binding.interactiveMap.getFragment() as InteractiveMapWithTouchableWrapperFragment).setListener(
                        object :
                            InteractiveMapListener {
                            // Stops parent views from intercepting the gesture, so pans and zooms
                            // on the map are not taken over by an enclosing scrolling container.
                            override fun onTouch(motionEvent: Int) {
                                binding.interactiveMap.requestDisallowInterceptTouchEvent(true)
                            }
                        })
                }
        },
        update = {
            (this.interactiveMap.getFragment() as InteractiveMapWithTouchableWrapperFragment).getMapAsync { googleMap ->
                data?.let {
                    // The map is fetched asynchronously on every update, then the old markers are
                    // removed and the current ones added through these callbacks.
                    updateData(googleMap, this, it,
                        onClear = {
                            markersOnMap.forEach { marker ->
                                marker.remove()
                            }
                            markersOnMap.clear()
                        },
                        onMarkerAdded = { marker ->
                            markersOnMap.add(marker)
                        }
                    )
                }
            }
        },

        )
}

// Reports the visible region's north-east and south-west corners whenever the camera moves.
private fun registerMapListeners(
    map: GoogleMap,
    onMapCameraMoved: (northEastLat: Double, northEastLng: Double, southWestLat: Double, southWestLng: Double) -> Unit
) {
    // The listener fires repeatedly while the camera moves and replaces any previously set move
    // listener on this map.
    map.setOnCameraMoveListener {
        val bounds = map.projection.visibleRegion.latLngBounds
        onMapCameraMoved(
            bounds.northeast.latitude,
            bounds.northeast.longitude,
            bounds.southwest.latitude,
            bounds.southwest.longitude
        )
    }
}

/**
 * An empty marker list leaves the markers already on the map untouched. Otherwise it clears them
 * and rebuilds every marker. A view is created for each marker, but a marker without a position is
 * not added. For example, three markers with one lacking a position trigger one clear, three views
 * and two added markers.
 */
private fun updateData(
    googleMap: GoogleMap,
    binding: InteractiveMapLayoutBinding,
    data: InteractiveMapComponentViewData,
    onClear: () -> Unit,
    onMarkerAdded: (marker: Marker) -> Unit,
) {
    if (data.markers.isNotEmpty()) {
        onClear()
        data.markers.forEach { marker ->
            val customMarkerView: BitmapDescriptor = createMarkerView(binding.root, marker.label)
            if (marker.position != null) {
                googleMap.addMarker(
                    MarkerOptions()
                        .position(
                            LatLng(
                                marker.position.latitude,
                                marker.position.longitude
                            )
                        )
                        .icon(customMarkerView)
                )?.let {
                    // Only markers that the map actually returns are recorded, so onClear can
                    // later remove exactly those.
                    onMarkerAdded(it)
                }
            }
        }
    }
}

@Composable
fun Dp.toPx(): Int {
    val density = LocalDensity.current
    // roundToPx rounds to the nearest whole pixel, e.g. 24dp at density 2.75 is 66 px; reading
    // LocalDensity is why this must be called from a composable.
    return with(density) { this@toPx.roundToPx() }
}
