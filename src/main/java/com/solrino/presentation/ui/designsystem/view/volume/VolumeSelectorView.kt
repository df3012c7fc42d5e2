/*
 * Builds a row with a minus label, the slider and a plus label. The slider reads the music
 * stream's maximum and current volume from AudioManager and writes every drag position straight
 * back to it. Colours and text styles come from the theme's composition locals.
 */
package com.solrino.presentation.ui.designsystem.view.volume

import android.content.Context
import android.media.AudioManager
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import app.compose.CommonHelpers
import app.compose.theme.AppUiUtils
import com.solrino.presentation.R
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoColors
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoTypography
import kotlin.math.roundToInt

/**
 * Media volume slider laid out like FontSizeSelectorView: "−" at the start, "+" at the end. It
 * reads and sets the device's music stream, one slider step per volume step.
 */
@Composable
fun VolumeSelectorView() {
    val context = LocalContext.current
    // Looked up once and reused by the slider callback on every move.
    val audioManager = remember { context.getSystemService(Context.AUDIO_SERVICE) as AudioManager }
    // Remembered once, so the slider range stays fixed while this view is in composition.
    val maxVolume = remember { audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) }
    // Seeded from the stream volume on first composition; after that the slider drives the stream.
    val sliderPosition = remember {
        mutableFloatStateOf(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC).toFloat())
    }
    // SpaceBetween pushes the two labels to the edges, and the slider, weighted without fill,
    // takes up to the width left between them.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            stringResource(R.string.volume_minus_settings_screen),
            color = AppUiUtils.getNeutralTextColor(LocalSolrinoColors.current),
            style = LocalSolrinoTypography.current.bodyLarge
        )

        // With maxVolume 15, steps is 14, giving 16 stops at 0..15, one per volume index, and
        // roundToInt maps any position to the nearest index. Flag 0 sets the volume without
        // showing the system volume panel. The volume is set on every change during the drag, not
        // only when it ends. A maxVolume of 0 gives 0 steps over 0..0.
        Slider(
            value = sliderPosition.floatValue,
            onValueChange = {
                sliderPosition.floatValue = it
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, it.roundToInt(), 0)
            },
            modifier = Modifier.weight(1f, false),
            valueRange = 0f..maxVolume.toFloat(),
            steps = (maxVolume - 1).coerceAtLeast(0),
            colors = SliderDefaults.colors(
                thumbColor = LocalSolrinoColors.current.extendedPalette.white,
                activeTrackColor = CommonHelpers.getIconColor(LocalSolrinoColors.current),
                activeTickColor = CommonHelpers.getIconColor(LocalSolrinoColors.current),
                inactiveTrackColor = LocalSolrinoColors.current.neutral.background.colorBgMedium,
                inactiveTickColor = LocalSolrinoColors.current.neutral.background.colorBgMedium,
            ),
        )

        Text(
            stringResource(R.string.volume_plus_settings_screen),
            color = AppUiUtils.getNeutralTextColor(LocalSolrinoColors.current),
            style = LocalSolrinoTypography.current.bodyLarge
        )
    }
}
