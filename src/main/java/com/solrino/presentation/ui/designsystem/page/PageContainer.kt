/*
 * Splits the width available to a page into a column grid: it takes out the margins and gutters,
 * divides what is left into equal columns, and derives the widths of two-, three- and four-column
 * spans. It publishes these sizes through LocalPageContainerComponentSizes. The content lambda
 * receives the scroll state and the maximum height and width.
 */
package com.solrino.presentation.ui.designsystem.page

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import com.solrino.presentation.ui.designsystem.theme.componentsize.ComponentSize
import com.solrino.presentation.ui.designsystem.theme.componentsize.solrinoDefaultComponentSize

/**
 * Readers with no PageContainer ancestor get solrinoDefaultComponentSize.
 */
val LocalPageContainerComponentSizes: ProvidableCompositionLocal<ComponentSize> =
    compositionLocalOf { solrinoDefaultComponentSize }

@Composable
fun PageContainer(
    columns: Int = 4,
    margins: Dp = 16.dp,
    gutters: Dp = 16.dp,
    modifier: Modifier = Modifier,
    content: @Composable (PageContainerSpecs) -> Unit,
) {
    // Remembered once per PageContainer, so the scroll position survives recomposition; it reaches
    // the content through the specs.
    val scrollState = rememberScrollState()
    BoxWithConstraints(modifier = modifier) {
        val screenHeight = maxHeight
        val screenWidth = maxWidth
        // Width of one grid column once both margins and the gutters between columns are removed
        val columnWidth = (screenWidth - margins * 2 - gutters * (columns - 1)) / columns
        // A span of n columns covers n column widths plus the n-1 gutters between them. Example:
        // 360dp width, 16dp margins and gutters, 4 columns gives columnWidth 70dp, span2 156dp,
        // span3 242dp and span4 328dp, which is the full width minus both margins.
        val span2Width = columnWidth * 2 + gutters
        val span3Width = gutters * 2 + columnWidth * 3
        val span4Width = gutters * 3 + 4 * columnWidth

        CompositionLocalProvider(
            LocalPageContainerComponentSizes provides ComponentSize(
                columnWidth,
                span2Width,
                span3Width,
                span4Width,
                margins,
                gutters,
            ),
        ) {
            content(PageContainerSpecs(scrollState, screenHeight, screenWidth))
        }
    }
}
