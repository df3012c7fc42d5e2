/*
 * Shows a font-size scale slider between two labels and reports every drag to the caller. The
 * slider keeps its own saved position, seeded once from selectedFontSize. Each change is sent both
 * as the raw scale and as a step index from calculateStep, so the slider range and calculateStep
 * must stay in agreement.
 */
package com.solrino.presentation.ui.designsystem.view.fontsize

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderColors
import androidx.compose.material3.SliderDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.solrino.presentation.R
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoColors as localSolrinoColors
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoTypography as localSolrinoTypography
import app.compose.CommonHelpers
import app.compose.theme.AppUiUtils
import kotlin.math.roundToInt

@Composable
fun FontSizeSelectorView(
    selectedFontSize: Float,
    onFontSizeSelected: (step: Int, value: Float) -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // rememberSaveable keeps the thumb position across recreation, and with no keys it reads
        // selectedFontSize only on first composition.
        val sliderPosition = rememberSaveable { mutableFloatStateOf(selectedFontSize) }
        // The same string is shown at both ends, in bodyMedium here and bodyLarge at the end, as
        // small and large markers.
        Text(
            stringResource(R.string.font_size_setting_screen),
            color = AppUiUtils.getNeutralTextColor(localSolrinoColors.current),
            style = localSolrinoTypography.current.bodyMedium
        )

        val defaultSliderColors: SliderColors = SliderDefaults.colors(
            thumbColor = localSolrinoColors.current.extendedPalette.white,
            activeTrackColor = CommonHelpers.getIconColor(localSolrinoColors.current),
            activeTickColor = CommonHelpers.getIconColor(localSolrinoColors.current),
            inactiveTrackColor = localSolrinoColors.current.neutral.background.colorBgMedium,
            inactiveTickColor = localSolrinoColors.current.neutral.background.colorBgMedium,
        )

        // Weight 1 with fill=false lets the slider take the width left between the labels without
        // being forced to fill it.
        Slider(
            value = sliderPosition.floatValue,
            onValueChange = {
                sliderPosition.floatValue = it
                val step = calculateStep(it)
                onFontSizeSelected(step, it)
            },
            modifier = Modifier.weight(1f, false),
            valueRange = 0.75f..1.25f,
            steps = 7,
            colors = defaultSliderColors,
        )

        Text(
            stringResource(R.string.font_size_setting_screen),
            color = AppUiUtils.getNeutralTextColor(localSolrinoColors.current),
            style = localSolrinoTypography.current.bodyLarge
        )
    }
}

/**
 * Maps a scale to stop index 0..8 using the same 0.75 start and 0.0625 spacing as the slider, for
 * example 1.0 gives 0.25/0.0625 = 4; rounding absorbs float drift.
 */
private fun calculateStep(value: Float) = ((value - 0.75f) / 0.0625f).roundToInt()
