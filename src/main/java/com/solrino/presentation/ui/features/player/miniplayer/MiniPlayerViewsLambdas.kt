package com.solrino.presentation.ui.features.player.miniplayer

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.solrino.presentation.R
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoColors

/**
 * Close icon at 32dp, tinted from the theme's extended palette through LocalSolrinoColors, so it
 * needs a composition that provides that local. A null content description means screen readers
 * skip it.
 */
internal val lambda1: @Composable () -> Unit = {
    Image(
        painter = painterResource(id = R.drawable.ic_close),
        contentDescription = null,
        modifier = Modifier.size(32.dp),
        colorFilter = ColorFilter.tint(LocalSolrinoColors.current.extendedPalette.laPie)
    )
}

// Sample content for the mini player preview.
internal val lambda2: @Composable () -> Unit = {
    MiniPlayerComponent(
        "Design Features",
        "New \u00a350 note featuring alan Turing",
        "The Street",
        false,
        true,
        false,
        100L,
        1000L,
        {},
        {},
        {},
        {}
    )
}
