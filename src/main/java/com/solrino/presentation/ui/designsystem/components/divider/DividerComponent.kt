/*
 * Draws a horizontal rule that spans the available width, with 24dp of empty space above and below
 * it. The whole block is inset on both sides by the page container's side margin and colored
 * through the shared border-color helper using the current theme colors.
 */
package com.solrino.presentation.ui.designsystem.components.divider

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import app.compose.CommonHelpers

import com.solrino.presentation.ui.designsystem.page.LocalPageContainerComponentSizes
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoColors

@Composable
fun DividerComponent() {
    // Start and end padding are read from LocalPageContainerComponentSizes during composition, so
    // the rule's inset follows whatever side margin the surrounding provider supplies.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = LocalPageContainerComponentSizes.current.sideMargins,
                end = LocalPageContainerComponentSizes.current.sideMargins
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(24.dp))
        // Thickness stays fixed at 1dp; only the color changes with the current theme colors.
        Divider(
            modifier = Modifier.fillMaxWidth(),
            color = CommonHelpers.getBorderColor(LocalSolrinoColors.current),
            thickness = 1.dp,
        )
        Spacer(modifier = Modifier.height(24.dp))
    }
}
