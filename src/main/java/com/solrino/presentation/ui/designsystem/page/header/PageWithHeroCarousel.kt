/*
 * Draws page content under a transparent top bar whose title fades in as the page scrolls. A
 * coroutine watches the container's scroll offset and turns it into an alpha value held in local
 * state, which the title colour reads on each recomposition.
 */
package com.solrino.presentation.ui.designsystem.page.header

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.solrino.presentation.model.header.HeroHeaderViewData
import com.solrino.presentation.ui.designsystem.page.PageContainerSpecs
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoColors
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoTypography
import com.solrino.presentation.ui.designsystem.view.topbar.TopBarView
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

@Composable
fun PageWithFixedHeroCarousel(
    containerSpecs: PageContainerSpecs,
    header: HeroHeaderViewData,
    content: @Composable () -> Unit,
) {
    // Starts at 1 while the page sits at the top, so the title's alpha (1 minus this) begins at 0
    // and the title is hidden.
    var headerAlpha by remember { mutableStateOf(1f) }

    // Keyed on the scroll state, so it restarts if another one is passed. At offset 125 the value
    // is 0.5; at 400 the map gives -0.6, which is clamped to 0.
    LaunchedEffect(containerSpecs.scrollState) {
        // Scroll offset mapped to a 0..1 fraction over the first 250 pixels
        snapshotFlow { containerSpecs.scrollState.value }
            .map { value -> 1 - value / 250f}
            .distinctUntilChanged()
            .collect{ value ->
                headerAlpha = value.coerceAtMost(1f).coerceAtLeast(0f)
            }
    }

    Box(modifier = Modifier
        .fillMaxSize(),
        contentAlignment = Alignment.TopStart) {
        // Box draws children in order, so the top bar is drawn over the content.
        content()
        TopBarView(
            null,
            {
                // Alpha rises from 0 at the top to fully opaque from 250 pixels of scroll onward.
                Text(
                    text = header.title,
                    modifier = Modifier.padding(start = 8.dp),
                    color = LocalSolrinoColors.current.extendedPalette.laPie.copy(alpha = 1 - headerAlpha),
                    style = LocalSolrinoTypography.current.cardTitleSmall,
                )
            },
            backgroundColor = LocalSolrinoColors.current.extendedPalette.transparent
        )
    }
}
