/*
 * Draws a slider track as a full-width image, with two fixed labels below it: Weather at the left
 * edge and Music at the right. The slider state passed in is never read, so the track looks the
 * same whatever the value. Both labels take the neutral text color and the medium body style from
 * the current theme locals.
 */
package com.solrino.presentation.ui.features.beacons.cuttysark

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SliderState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.solrino.presentation.R
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoColors
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoTypography
import app.compose.theme.AppUiUtils.getNeutralTextColor

/**
 * The Image and the Row are emitted as siblings with no container of their own, so how they stack
 * depends on the layout that invokes this lambda; FillWidth scales the image to the full width and
 * keeps its aspect ratio.
 */
@OptIn(ExperimentalMaterial3Api::class)
val csWeatherMusicRow = @Composable { tickFractions: SliderState ->
    Image(
        painter = painterResource(id = R.drawable.ic_cutty_sark_slider),
        contentDescription = null,
        modifier = Modifier.fillMaxWidth(),
        alignment = Alignment.Center,
        contentScale = ContentScale.FillWidth,
    )
    // The 56dp top padding places the labels below the track image when the caller draws both
    // children from the same origin; SpaceBetween pushes the first text to the start and the last
    // text to the end.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 56.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        Text(
            text = "Weather",
            color = getNeutralTextColor(LocalSolrinoColors.current),
            style = LocalSolrinoTypography.current.bodyMedium,
        )
        Text(
            text = "Music",
            color = getNeutralTextColor(LocalSolrinoColors.current),
            style = LocalSolrinoTypography.current.bodyMedium,
        )
    }
}
