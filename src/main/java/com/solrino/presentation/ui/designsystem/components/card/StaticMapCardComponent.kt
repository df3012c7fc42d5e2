/*
 * Shows a fixed location as a small, rounded map card that reports a maps action when tapped.
 * StaticMapCardComponent builds a LatLng from the view data and centres a saveable camera on it at
 * zoom 15. It places a GoogleMap inside a 130 dp box padded by the page side margins. The map
 * draws one MapMarker at that point, whose icon bitmapDescriptorFromVector rasterises from a
 * drawable. A tap on the map reaches the caller as an OpenMapsAction with the same coordinates.
 */
package com.solrino.presentation.ui.designsystem.components.card

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.rememberMarkerState
import com.solrino.presentation.R
import com.solrino.presentation.model.action.GlobalAction
import com.solrino.presentation.model.action.OpenMapsAction
import com.solrino.presentation.model.component.StaticMapCardComponentViewData
import com.solrino.presentation.ui.designsystem.page.LocalPageContainerComponentSizes

@Composable
fun StaticMapCardComponent(
    component: StaticMapCardComponentViewData,
    onAction: (GlobalAction) -> Unit,
    modifier: Modifier = Modifier
) {
    val latLng = LatLng(component.latitude, component.longitude)
    // The initializer runs only on first composition or on restore, so later coordinates do not
    // move the camera, while the user's pans and zooms survive recreation through
    // CameraPositionState.Saver.
    val cameraPosition = rememberSaveable(saver = CameraPositionState.Saver) {
        CameraPositionState().apply {
            position = CameraPosition.fromLatLngZoom(latLng, 15f)
        }
    }
    // Only the built-in zoom buttons are turned off, and this state is never changed afterwards.
    val uiSettings by remember { mutableStateOf(MapUiSettings(zoomControlsEnabled = false)) }

    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(130.dp)
            .padding(LocalPageContainerComponentSizes.current.sideMargins),
        contentAlignment = Alignment.TopStart,
    ) {
        GoogleMap(
            modifier = Modifier
                .clip(RoundedCornerShape(8.dp))
                .fillMaxWidth()
                .height(130.dp),
            cameraPositionState = cameraPosition,
            uiSettings = uiSettings,
            onMapClick = { onAction(OpenMapsAction(location = latLng)) },
            content = {
                MapMarker(
                    context = LocalContext.current,
                    position = latLng,
                    iconResourceId = R.drawable.ic_map_marker_red
                )
            }
        )
    }
}

@Composable
fun MapMarker(context: Context, position: LatLng, @DrawableRes iconResourceId: Int) {
    // The call is not remembered, so the icon bitmap is rebuilt on every recomposition of this
    // function.
    val icon = bitmapDescriptorFromVector(context, iconResourceId)
    Marker(
        state = rememberMarkerState(position = position),
        icon = icon
    )
}

// Renders a drawable resource into a bitmap usable as a map marker icon; null if the resource is missing.
fun bitmapDescriptorFromVector(context: Context, @DrawableRes vectorResId: Int): BitmapDescriptor? {
    return ContextCompat.getDrawable(context, vectorResId)?.run {
        // A drawable paints only inside its bounds, so the canvas would stay blank without this; a
        // 24x24 drawable yields a 24x24 bitmap.
        setBounds(0, 0, intrinsicWidth, intrinsicHeight)
        // Bitmap.createBitmap throws for a non-positive size, so a drawable reporting no intrinsic
        // size (-1) fails here rather than returning null.
        val bitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888)
        draw(Canvas(bitmap))
        BitmapDescriptorFactory.fromBitmap(bitmap)
    }
}
