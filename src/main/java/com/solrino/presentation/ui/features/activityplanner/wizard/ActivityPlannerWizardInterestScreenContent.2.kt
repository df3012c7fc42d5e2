package com.solrino.presentation.ui.features.activityplanner.wizard

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import app.compose.theme.getNeutralTextColor

import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoColors
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoTypography
import com.solrino.presentation.ui.designsystem.theme.getTranslation

/**
 * Header for the interest step. The LazyGridItemScope receiver means it can only be placed as an
 * item of a lazy grid.
 */
private val lambda1: @Composable LazyGridItemScope.() -> Unit = {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = getTranslation("activity.what.interest"),
            modifier = Modifier.fillMaxWidth(),
            color = LocalSolrinoColors.current.getNeutralTextColor(),
            textAlign = TextAlign.Start,
            style = LocalSolrinoTypography.current.headline5,
        )
        // Leaves 8 dp below the title inside the same grid item.
        Spacer(Modifier.height(8.dp))
    }
}
/**
 * Draws nothing but 136 dp of blank height as its own grid item.
 */
private val lambda2: @Composable LazyGridItemScope.() -> Unit = {
    Spacer(Modifier.height(136.dp))
}
