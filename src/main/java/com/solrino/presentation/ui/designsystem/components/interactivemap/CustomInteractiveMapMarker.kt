package com.solrino.presentation.ui.designsystem.components.interactivemap

import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.solrino.presentation.R

internal class CustomInteractiveMapMarker(root: ViewGroup, labelText: String) : FrameLayout(root.context) {

    private val label: TextView

    init {
        inflate(context, R.layout.layout_custom_interactive_map_marker, this)
        label = findViewById(R.id.marker_label)
        // Measures without size limits so the marker has a measured size even though it has no
        // parent yet.
        measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED)
        label.text = labelText
    }
}
