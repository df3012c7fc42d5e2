package com.solrino.presentation.ui.designsystem.page.header

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.unit.Dp
import com.google.accompanist.pager.PagerScope
import com.solrino.presentation.model.action.GlobalAction
import com.solrino.presentation.model.header.ImageHeaderWithButtonItemViewData

class HeaderImagePager(
    private val headerItems: List<ImageHeaderWithButtonItemViewData>,
    private val headerButtonsContainerPaddings: PaddingValues,
    private val headerImageSize: Dp,
    private val onAction: (GlobalAction) -> Unit,
    private val headerAlpha: MutableState<Float>
) {
    @Composable
    operator fun invoke(pagerScope: PagerScope, page: Int) {
        // page must be a valid index into headerItems, or this throws.
        val imageUrl = headerItems[page].imageUrl
        val button = headerItems[page].button

        // The image fades out as headerAlpha rises toward 1. Reading the state here recomposes
        // this page whenever it changes.
        HeaderImageView(
            Modifier.alpha(1f - headerAlpha.value),
            headerButtonsContainerPaddings,
            headerImageSize,
            imageUrl,
            button,
            onAction
        )
    }
}
