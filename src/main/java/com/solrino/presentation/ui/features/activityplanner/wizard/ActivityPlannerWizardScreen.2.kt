package com.solrino.presentation.ui.features.activityplanner.wizard

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

import com.solrino.presentation.R
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoColors

import app.compose.theme.getNeutralBackgroundColor

/**
 * An empty contentDescription still attaches a blank description to the icon's semantics, while
 * null would attach none.
 */
private val lambda1: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.ic_arrow_next),
        contentDescription = "",
        tint = LocalSolrinoColors.current.getNeutralBackgroundColor(),
    )
}
