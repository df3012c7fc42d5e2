/*
 * Draws a welcome page as a full-size, top-aligned column that scrolls vertically. It uses the
 * scroll state carried in containerSpecs and passes the page's content, plus the action and
 * load-more callbacks, straight to ComponentFactory.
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

/**
 * The body is the Column expression itself, so calling this emits exactly one Column.
 */
@Composable
fun WelcomeScreenPage(
    containerSpecs: PageContainerSpecs,
    pageContent: PageContentViewData.WelcomeScreenPageContent,
    onAction: (GlobalAction) -> Unit,
    onRequestLoadMore: (String, Int) -> Unit
) = Column(
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
    modifier = Modifier
        .fillMaxSize()
        .verticalScroll(containerSpecs.scrollState)
) {
    // The Column itself scrolls, so the components built here get unbounded height, and the scroll
    // position lives in containerSpecs rather than in this function.
    ComponentFactory(containerSpecs, pageContent.content, onAction, onRequestLoadMore)
}
