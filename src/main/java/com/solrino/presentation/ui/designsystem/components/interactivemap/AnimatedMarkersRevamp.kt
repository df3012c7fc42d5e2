/*
 * Draws map markers as round images that fade in one after another over a map overlay.
 * AnimatedMarkers walks the new marker list, keeps a visibility flag for each entry and starts a
 * delayed effect that turns it on. MarkerView places each marker at the pixel position of its
 * coordinates and fades it in when that flag becomes true. Both functions extend MapOverlayScope
 * and use its alignment and toPx.
 */
package com.solrino.presentation.ui.designsystem.components.interactivemap

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage

import com.google.android.gms.maps.model.LatLng
import com.solrino.presentation.model.component.MarkerViewData
import com.solrino.presentation.ui.designsystem.theme.colors.DAVID_100

import kotlinx.coroutines.delay

/**
 * A marker counts as selected when its imageUrl equals the selected marker's imageUrl, so two
 * markers with the same image would both be drawn as selected.
 */
@Composable
internal fun MapOverlayScope.AnimatedMarkers(
    markerSize: Dp,
    selectedMarker: MarkerViewData?,
    newMarkersOnMap: List<MarkerViewData>,
    onClick: (MarkerViewData) -> Unit,
) {
    newMarkersOnMap.forEachIndexed { index, markerData ->
        val markersVisibility = remember { mutableStateOf(false) }
        MarkerView(
            markerVisibility = markersVisibility.value,
            isSelected = markerData.imageUrl == selectedMarker?.imageUrl,
            markerSize = markerSize,
            marker = markerData,
            onClick = onClick
        )

        // reveal markers one after another
        LaunchedEffect(index) {
            // The wait grows with list position: the first marker (index 0) shows at once and the
            // fourth (index 3) after 600 ms.
            delay(index * 200L)
            // Setting the flag recomposes MarkerView with visible set to true, which starts its
            // fade-in.
            markersVisibility.value = true
        }
    }
}

@Composable
private fun MapOverlayScope.MarkerView(
    markerVisibility: Boolean,
    isSelected: Boolean,
    markerSize: Dp,
    marker: MarkerViewData,
    onClick: (MarkerViewData) -> Unit,
) {
    // key ties this subtree, including the AnimatedVisibility state, to the marker value rather
    // than to its call position.
    key(marker) {
        // The outer box grows by 16 dp when selected, so 40 dp becomes 56 dp, while the image
        // inside stays at markerSize.
        AnimatedVisibility(
            visible = markerVisibility,
            modifier = Modifier
                .align(Alignment.Center)
                .offset {
                    // This runs at placement time and shifts the centred marker by the pixel
                    // offset that toPx gives for the marker's coordinates.
                    LatLng(marker.position.latitude, marker.position.longitude).toPx()
                }
                .size(if (isSelected) markerSize + 16.dp else markerSize)
                .shadow(16.dp, CircleShape),
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            // Clipping before clickable keeps the border and the click ripple inside the circle.
            val markerModifier = Modifier
                .size(markerSize)
                .clip(CircleShape)
                .border(4.dp, DAVID_100, CircleShape)
                .clickable {
                    onClick(marker)
                }

            AsyncImage(
                modifier = markerModifier,
                model = marker.imageUrl,
                contentDescription = "marker",
                contentScale = ContentScale.FillBounds
            )
        }
    }
}
