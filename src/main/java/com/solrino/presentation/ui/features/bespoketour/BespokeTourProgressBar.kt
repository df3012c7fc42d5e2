/*
 * Draws a horizontal step indicator as a row of rounded 40 by 4 dp segments, one per step.
 * Segments up to the current step use the theme text color, and later ones use the medium
 * background color.
 */
package com.solrino.presentation.ui.features.bespoketour

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoColors

@Composable
private fun ProgressBarItemCompleted() {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
        modifier = Modifier.height(4.dp)
            .width(40.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(color = LocalSolrinoColors.current.neutral.text.colorText),
    ) {
    }
}

@Composable
private fun ProgressBarItemUncompleted() {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
        modifier = Modifier.height(4.dp)
            .width(40.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(color = LocalSolrinoColors.current.neutral.background.colorBgMedium),
    ) {
    }
}

@Composable
fun SeparatedStepsProgressBar(
    modifier: Modifier,
    currentProgress: Int,
    totalProgress: Int,
) {
    Row(modifier, Arrangement.Start, Alignment.Top) {
        // Steps are counted from 1, so a totalProgress of zero or less gives an empty range and
        // draws nothing.
        for (i in 1..totalProgress) {
            // With currentProgress 2 and totalProgress 4, this gives two completed segments, then
            // two uncompleted ones. A value above the total fills every segment.
            when (i <= currentProgress) {
                true -> ProgressBarItemCompleted()
                false -> ProgressBarItemUncompleted()
            }
            // Gaps go only between segments, so 4 steps span 4*40 + 3*4 = 172 dp.
            if (i < totalProgress) {
                Spacer(Modifier.width(4.dp))
            }
        }
    }
}
