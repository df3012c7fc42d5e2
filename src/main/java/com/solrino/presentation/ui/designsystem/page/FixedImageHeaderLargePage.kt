/*
 * Renders the large fixed-header-image page variant. The action bar and header from the page
 * content go to PageWithFixedHeaderImageLarge, and ComponentFactory builds the body from the
 * content list.
 */
package com.solrino.presentation.ui.designsystem.page

import androidx.compose.runtime.Composable

import com.solrino.presentation.model.action.GlobalAction
import com.solrino.presentation.model.page.PageContentViewData
import com.solrino.presentation.ui.designsystem.components.ComponentFactory
import com.solrino.presentation.ui.designsystem.page.header.PageWithFixedHeaderImageLarge

@Composable
fun FixedImageHeaderLargePage(
    containerSpecs: PageContainerSpecs,
    pageContent: PageContentViewData.FixedImageHeaderLargePageContent,
    onAction: (GlobalAction) -> Unit,
    onRequestLoadMore: (String, Int) -> Unit,
) {
    // The header wrapper and ComponentFactory receive the same containerSpecs and onAction.
    // onRequestLoadMore is passed through unchanged to the body components.
    PageWithFixedHeaderImageLarge(
        containerSpecs = containerSpecs,
        actionBar = pageContent.actionBar,
        header = pageContent.header,
        onAction = onAction,
        content = {
            ComponentFactory(
                pageContainerSpecs = containerSpecs,
                components = pageContent.content,
                onAction = onAction,
                onRequestLoadMore = onRequestLoadMore
            )
        }
    )
}
