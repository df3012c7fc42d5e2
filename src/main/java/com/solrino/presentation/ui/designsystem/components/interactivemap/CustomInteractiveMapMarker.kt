package com.solrino.presentation.ui.designsystem.components.interactivemap

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.solrino.presentation.R

internal class CustomInteractiveMapMarker(root: ViewGroup, labelText: String) : FrameLayout(root.context) {

    private val label: TextView

    init {
        inflate(context, R.layout.layout_custom_interactive_map_marker, this)
        label = findViewById<TextView>(R.id.marker_label)!!
        // Measures without size limits so the marker has a measured size even though it has no
        // parent yet.
        measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED)
        label.text = labelText
    }
}

/**
 * Draws a marker with the given label into a bitmap the map can show as a marker icon.
 */
internal fun createMarkerView(root: ViewGroup, labelText: String): BitmapDescriptor {
    val marker = CustomInteractiveMapMarker(root, labelText)
    // Measured again now that the label holds its text, then laid out at that size.
    marker.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
    marker.layout(0, 0, marker.measuredWidth, marker.measuredHeight)
    val bitmap = Bitmap.createBitmap(marker.measuredWidth, marker.measuredHeight, Bitmap.Config.ARGB_8888)
    marker.draw(Canvas(bitmap))
    return BitmapDescriptorFactory.fromBitmap(bitmap)
}
