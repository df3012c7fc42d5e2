/*
 * Draws a page's component list inside a fixed-header-image layout: PageWithFixedHeaderImage gets
 * the action bar, header and three related sizes, and ComponentFactory renders the components as
 * its content, both sharing one onAction callback.
 */
package com.solrino.presentation.ui.designsystem.page

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.solrino.presentation.model.action.GlobalAction
import com.solrino.presentation.model.page.PageContentViewData
import com.solrino.presentation.ui.designsystem.components.ComponentFactory
import com.solrino.presentation.ui.designsystem.page.header.PageWithFixedHeaderImage

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun FixedImageHeaderPage(
    containerSpecs: PageContainerSpecs,
    pageContent: PageContentViewData.FixedImageHeaderPageContent,
    onAction: (GlobalAction) -> Unit,
    onRequestLoadMore: (String, Int) -> Unit
) {
    PageWithFixedHeaderImage(
        containerSpecs = containerSpecs,
        actionBar = pageContent.actionBar,
        header = pageContent.header,
        onAction = onAction,
        bottomSheetCollapsedOffset = BottomSheetCollapsedOffset,
        headerImageSize = HeaderImageSize,
        headerButtonsContainerPaddings = HeaderButtonsContainerPaddings
    ) {
        // Load-more requests are forwarded unchanged, so paging is left to the caller.
        ComponentFactory(
            pageContainerSpecs = containerSpecs,
            components = pageContent.content,
            onAction = onAction,
            onRequestLoadMore = onRequestLoadMore
        )
    }
}

/**
 * Changing this or HeaderImageSize also moves the header buttons, since their vertical padding
 * uses the difference between the two.
 */
private val BottomSheetCollapsedOffset: Dp = 200.dp
/**
 * With 230dp and 200dp the buttons' vertical padding is 12 + 30 = 42dp; PaddingValues rejects
 * negative values, so the image must not be more than 12dp shorter than the offset.
 */
private val HeaderImageSize: Dp = 230.dp

// Header buttons sit above the part of the image that the collapsed sheet leaves visible
private val HeaderButtonsContainerPaddings: PaddingValues = PaddingValues(
    horizontal = 16.dp,
    vertical = 12.dp + (HeaderImageSize - BottomSheetCollapsedOffset)
)
