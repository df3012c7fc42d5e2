package com.solrino.presentation.ui.features.player.trackplayer

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.solrino.presentation.R
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoColors

// Close icon tinted with the theme's extended palette colour.
internal val closeIcon: @Composable () -> Unit = {
    Image(
        painterResource(R.drawable.ic_close),
        null as String?,
        Modifier.size(32.dp),
        colorFilter = ColorFilter.tint(LocalSolrinoColors.current.extendedPalette.laPie),
    )
}
