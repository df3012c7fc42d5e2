package com.solrino.presentation.ui.designsystem.page.header

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material.SwipeableState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.compose.CommonHelpers
import com.solrino.presentation.ui.designsystem.page.PageContainerSpecs
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoColors

class HeaderContent(
    private val containerSpecs: PageContainerSpecs,
    private val content: @Composable (SwipeableState<States>) -> Unit,
    private val swipeableState: SwipeableState<States>
) {
    @Composable
    operator fun invoke(containerPadding: PaddingValues) {
        // The column is at least one screen tall even when its content is shorter. Padding comes
        // after the helper's chain, so whatever that chain draws also covers the padded area.
        val modifier =
            CommonHelpers.applyNeutralBackground(
                LocalSolrinoColors.current,
                Modifier
                    .fillMaxSize()
                    .heightIn(min = containerSpecs.screenHeight),
                null,
                2,
                null
            )
                .padding(containerPadding)
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The same swipeable state is handed down, so content can react to the header's swipe
            // position.
            content(swipeableState)
        }
    }
}
