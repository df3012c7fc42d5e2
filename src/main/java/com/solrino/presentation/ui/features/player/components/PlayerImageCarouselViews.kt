/*
 * Shows a player's images as a swipeable carousel, or a placeholder when there are none.
 * PlayerImageCarouselView is the entry point: it checks the list and then calls either the empty
 * view or the pager content. The pager content keeps the caption overlay and page counter in step
 * with the visible page. A tap on an image sends a ZoomImageAction carrying that image's URL
 * through onAction. The same onAction is handed on to the caption view.
 */
package com.solrino.presentation.ui.features.player.components

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import app.compose.CommonHelpers
import app.compose.theme.AppUiUtils
import com.solrino.domain.model.component.ImageContainerImageModel
import com.solrino.presentation.R
import com.solrino.presentation.model.action.GlobalAction
import com.solrino.presentation.model.action.ZoomImageAction
import com.solrino.presentation.ui.designsystem.components.imagecontainer.AltTextAndCopyrightView
import com.solrino.presentation.ui.designsystem.components.imagecontainer.ImageIndexView
import com.solrino.presentation.ui.designsystem.page.LocalPageContainerComponentSizes
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoColors
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoShapes
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoTypography
import com.solrino.presentation.ui.designsystem.theme.getTranslation

/**
 * Expects a non-empty list, because the caption states below read images[pagerState.currentPage]
 * straight away and an empty list would throw. PlayerImageCarouselView makes sure this only runs
 * when images has entries.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun PlayerImageCarouselContent(
    onAction: (GlobalAction) -> Unit,
    images: List<ImageContainerImageModel>,
    modifier: Modifier = Modifier,
) {
    // The page count is supplied as a lambda over images.size, so it always matches the list this
    // composable was called with.
    val pagerState = rememberPagerState(
        pageCount = { images.size }
    )
    // Caption texts follow the page currently shown
    val altTextState =
        remember(images, pagerState.currentPage) { mutableStateOf(images[pagerState.currentPage].altText) }
    // Every caption state is keyed on images and currentPage, so it is rebuilt from the new page's
    // model on each swipe. For example, moving from page 0 to page 1 reloads the values from
    // images[1].
    val copyrightTextState =
        remember(images, pagerState.currentPage) { mutableStateOf(images[pagerState.currentPage].copyrightText) }
    val altAnalyticsState =
        remember(images, pagerState.currentPage) { mutableStateOf(images[pagerState.currentPage].altAnalytics) }
    // The pager fills this box, and the overlays declared after it are drawn on top and pinned to
    // the bottom corners.
    Box(modifier = modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
        // The 24dp content padding and the 16dp page spacing leave the edges of the neighbouring
        // pages visible beside the current one.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(horizontal = 24.dp),
            pageSpacing = 16.dp,
        ) { page ->
            val image = images[page]
            Box(
                modifier = Modifier
                    .height(380.dp)
                    .fillMaxWidth()
                    .clip(shape = LocalSolrinoShapes.current.medium),
                contentAlignment = Alignment.TopStart
            ) {
                AsyncImage(
                    model = image.url,
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxSize()
                        .clickable {
                            // The URL is taken from this page's own image, not from
                            // pagerState.currentPage, so tapping a partly visible neighbour sends
                            // that neighbour's URL.
                            onAction(ZoomImageAction(image.url))
                        },
                )
            }
        }
        // The counter appears only with two or more images and shows a 1-based index. For example,
        // currentPage 0 of 3 images displays 1 and 3.
        if (images.count() > 1) {
            ImageIndexView(
                Modifier
                    .align(Alignment.BottomEnd)
                    .padding(horizontal = 28.dp),
                pagerState.currentPage + 1,
                images.count(),
            )
        }
        if (altTextState.value.isNotEmpty() || copyrightTextState.value.isNotEmpty()) {
            AltTextAndCopyrightView(
                Modifier
                    .align(Alignment.BottomStart)
                    .padding(horizontal = 28.dp),
                onAction,
                altTextState.value,
                copyrightTextState.value,
                altAnalyticsState.value,
            )
        }
    }
}

/**
 * Draws an icon, a title and a description centred on a medium background, all inside the page's
 * side margins.
 */
@Composable
fun PlayerImageCarouselEmptyView(modifier: Modifier = Modifier) {
    Box(
        modifier =
            modifier
                .fillMaxWidth()
                .background(LocalSolrinoColors.current.neutral.background.colorBgMedium),
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier =
                Modifier.padding(
                    horizontal = LocalPageContainerComponentSizes.current.sideMargins
                ),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {
            Icon(
                modifier = Modifier.size(48.dp),
                painter = painterResource(R.drawable.ic_image),
                contentDescription = null,
                tint = CommonHelpers.getIconColor(LocalSolrinoColors.current)
            )
            Text(
                modifier = Modifier,
                text = getTranslation("general.noImage").ifEmpty { "No image to display" },
                color = AppUiUtils.getNeutralTextColor(LocalSolrinoColors.current),
                style = LocalSolrinoTypography.current.cardTitleSmall,
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                modifier = Modifier,
                text = getTranslation("general.noImage.description")
                    .ifEmpty { "We're sorry to dissapoint you, but we have no image for this object." },
                color = AppUiUtils.getNeutralTextColor(LocalSolrinoColors.current),
                style = LocalSolrinoTypography.current.bodySmall,
                textAlign = TextAlign.Center
            )
        }
    }
}

@Composable
fun PlayerImageCarouselView(
    onAction: (GlobalAction) -> Unit,
    images: List<ImageContainerImageModel>,
    modifier: Modifier = Modifier,
) {
    // This guard is what keeps PlayerImageCarouselContent from indexing into an empty list.
    if (images.isEmpty()) {
        PlayerImageCarouselEmptyView(modifier)
    } else {
        PlayerImageCarouselContent(
            onAction,
            images,
            modifier,
        )
    }
}
