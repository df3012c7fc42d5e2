/*
 * Draws the standard Material close glyph, tinted with a colour that CommonHelpers derives from
 * the current theme palette.
 */
package com.solrino.presentation.ui.designsystem.view.sheet.language

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoColors

import app.compose.CommonHelpers

@Composable
fun CloseIcon() {
    Icon(
        imageVector = Icons.Default.Close,
        contentDescription = null,
        tint = CommonHelpers.getIconColor(LocalSolrinoColors.current),
    )
}
