/*
 * Renders a hero-header page: the header goes into a fixed hero carousel, and the page's
 * components are stacked below it in a column that scrolls vertically. The scroll state comes from
 * the PageContainerSpecs that PageContainer creates, so every place that uses those same specs
 * shares one scroll position. Actions and load-more requests from the components pass straight up
 * through the two callbacks unchanged.
 */
package com.solrino.presentation.ui.designsystem.page

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.solrino.presentation.model.action.GlobalAction
import com.solrino.presentation.model.page.PageContentViewData
import com.solrino.presentation.ui.designsystem.components.ComponentFactory
import com.solrino.presentation.ui.designsystem.page.header.PageWithFixedHeroCarousel

@Composable
fun HeroHeaderPage(
    containerSpecs: PageContainerSpecs,
    pageContent: PageContentViewData.HeroHeaderPageContent,
    onAction: (GlobalAction) -> Unit,
    onRequestLoadMore: (String, Int) -> Unit,
) {
    PageWithFixedHeroCarousel(
        containerSpecs = containerSpecs,
        header = pageContent.header,
    ) {
        // fillMaxSize together with verticalScroll lets components taller than the carousel's
        // content slot scroll rather than be clipped.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(containerSpecs.scrollState),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            ComponentFactory(
                pageContainerSpecs = containerSpecs,
                components = pageContent.content,
                onAction = onAction,
                onRequestLoadMore = onRequestLoadMore,
            )
        }
    }
}
