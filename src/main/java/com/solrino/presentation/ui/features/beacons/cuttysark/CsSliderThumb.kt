/*
 * Supplies a slider thumb that draws one fixed drawable and never reads the slider state it
 * receives, so the thumb looks the same at every slider value.
 */
package com.solrino.presentation.ui.features.beacons.cuttysark

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SliderState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.solrino.presentation.R

/**
 * Bottom padding of 36dp adds empty space beneath the image, which raises the drawing within its
 * slot; a null content description keeps this purely decorative image out of accessibility.
 */
@OptIn(ExperimentalMaterial3Api::class)
val csSliderThumb = @Composable { thumbState: SliderState ->
    Image(
        painter = painterResource(id = R.drawable.ic_cutty_sark_slider_thumb),
        contentDescription = null,
        modifier = Modifier.padding(bottom = 36.dp),
    )
}
