/*
 * Shows a feed card as a carousel of banners that advances on its own, inside a box with a fixed
 * aspect ratio. FeedCardComponent sizes the card from the page side margins and passes the delay
 * and banners to AutomaticImageSlider. That slider owns the pager state and a shared progress
 * value. Each time the current page changes, an effect animates progress from 0 to 1 over the
 * delay, then scrolls to the next page and wraps to the first after the last.
 * DynamicPagerProgressBar reads the same pager state and progress to fill one segment per page.
 * Each page draws one banner, and its clicks and impressions go out through onAction.
 */
package com.solrino.presentation.ui.designsystem.components.card

import androidx.compose.animation.core.animate
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.solrino.presentation.R
import com.solrino.presentation.model.action.AnalyticAction
import com.solrino.presentation.model.action.GlobalAction
import com.solrino.presentation.model.component.FeedCardBannerViewData
import com.solrino.presentation.model.component.FeedCardComponentViewData
import com.solrino.presentation.ui.analytics.AnalyticEvent
import com.solrino.presentation.ui.designsystem.page.LocalPageContainerComponentSizes
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoColors
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoTypography
import com.solrino.presentation.ui.designsystem.theme.typography.Poppins as poppins
import com.solrino.presentation.ui.designsystem.util.impression.impression
import java.util.Locale
import java.util.UUID
import kotlinx.coroutines.launch

/**
 * Feed card component
 *
 * @param component FeedCardComponentViewData
 */
@Composable
fun FeedCardComponent(
    modifier: Modifier = Modifier,
    component: FeedCardComponentViewData,
    onAction: (action: GlobalAction) -> Unit,
) {
    // Padding is applied before fillMaxWidth, so margins sit at the start, end and bottom but not
    // the top. aspectRatio then sets height to width divided by 1.3625, so a card 327 dp wide is
    // 240 dp tall.
    Box(
        modifier = modifier
            .padding(
                start = LocalPageContainerComponentSizes.current.sideMargins,
                end = LocalPageContainerComponentSizes.current.sideMargins,
                bottom = LocalPageContainerComponentSizes.current.sideMargins
            )
            .fillMaxWidth()
            .aspectRatio(1.3625F)
    ) {
        // The delay is passed straight to tween, so it is the time in milliseconds that each
        // banner stays before the carousel advances.
        AutomaticImageSlider(component.delay, component.banners, onAction)
    }
}

@Composable
private fun AutomaticImageSlider(
    delay: Int,
    imageList: List<FeedCardBannerViewData>,
    onAction: (action: GlobalAction) -> Unit,
) {
    val coroutineScope = rememberCoroutineScope()
    // The page count comes from the banner list on each read, so an empty list gives a pager with
    // zero pages.
    val pagerState = rememberPagerState { imageList.size }
    // The effect and the progress bar share this state: the effect writes the animated fraction
    // and the current segment reads it.
    val progress = remember { mutableStateOf(0F) }

    // The effect is keyed on currentPage, so any page change, whether from a swipe or from the
    // automatic scroll below, cancels the running animation and starts a new one from 0. This is
    // what keeps the cycle going.
    LaunchedEffect(pagerState.currentPage) {
        animate(
            initialValue = 0F,
            targetValue = 1F,
            animationSpec = tween(delay),
            block = { value, _ ->
                progress.value = value
                if (value == 1F && imageList.isNotEmpty()) {
                    // The scroll runs in the composition's scope, not the effect's. If it ran in
                    // the effect's scope, it would be cancelled when currentPage changes partway
                    // through the scroll and the effect restarts.
                    coroutineScope.launch {
                        // The modulo wraps the index: with 3 banners, page 2 goes to (2 + 1) % 3 =
                        // 0. The isNotEmpty check above prevents a modulo by zero.
                        pagerState.animateScrollToPage((pagerState.currentPage + 1) % (imageList.size))
                    }
                }
            }
        )
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .clip(RoundedCornerShape(16.dp))
    ) {
        // Page indices map one-to-one onto imageList, so each page shows the banner at its own
        // position.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier
                .fillMaxSize()
        ) { page ->
            FeedCardBannerComponent(banner = imageList[page], onAction = onAction)
        }

        // This is drawn after the pager in the same Box, so the segmented bar overlays the top of
        // the banners.
        DynamicPagerProgressBar(
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth(),
            pagerState = pagerState,
            progress = progress
        )
    }
}

@Composable
private fun DynamicPagerProgressBar(
    modifier: Modifier = Modifier,
    pagerState: PagerState,
    progress: MutableState<Float>
) {
    // The end padding is 4 dp for each gap between segments: 8 dp for 3 pages. coerceAtLeast keeps
    // it at 0 when there are no pages.
    LazyRow(
        modifier = modifier,
        contentPadding = PaddingValues(end = ((pagerState.pageCount - 1).coerceAtLeast(0) * 4).dp)
    ) {
        // Each segment takes 1/pageCount of the row's width, so with 4 pages each takes a quarter.
        // With zero pages no item is emitted, so the division never runs.
        items(count = pagerState.pageCount, itemContent = { index ->

            val modifier = Modifier
                .fillParentMaxWidth(1F / pagerState.pageCount)
                .height(4.dp)
                .clip(RoundedCornerShape(8.dp))

            LinearProgressIndicator(
                progress = {
                    when {
                        // The segment for the current page follows the animated progress. Segments
                        // for earlier pages show full and later ones show empty, so after wrapping
                        // to page 0 every other segment resets to empty.
                        index == pagerState.currentPage -> {
                            progress.value
                        }

                        index < pagerState.currentPage -> {
                            1F
                        }

                        else -> {
                            0F
                        }
                    }
                },
                modifier = modifier,
                color = LocalSolrinoColors.current.neutral.background.colorBgBrandInverse,
                trackColor = LocalSolrinoColors.current.extendedPalette.laPie.copy(alpha = 0.6F)
            )

            if (index < pagerState.pageCount - 1) {
                // A 4 dp gap goes after every segment except the last.
                Spacer(modifier = Modifier.width(4.dp))
            }
        })
    }
}

@Composable
private fun FeedCardBannerComponent(
    modifier: Modifier = Modifier,
    banner: FeedCardBannerViewData,
    onAction: (action: GlobalAction) -> Unit
) {
    // The id is remembered, so it stays the same across recompositions of this banner. A page that
    // leaves composition and comes back gets a new id.
    val impressionId = remember { mutableStateOf(UUID.randomUUID().toString()) }
    Box(
        modifier = modifier
            .clickable {
                // A click forwards the banner's action only when it is non-null; otherwise the
                // click does nothing.
                banner.action?.let(onAction)
            }
            .fillMaxSize()
            .impression(impressionId.value) {
                // When an impression is recorded, this sends a view-component analytics event
                // carrying the banner's analytics data, through the same onAction callback.
                onAction.invoke(
                    AnalyticAction(
                        analyticEvent = AnalyticEvent.ViewComponent(banner.analytics)
                    )
                )
            }
    ) {
        // The image is cropped to fill the whole page, whatever its own aspect ratio.
        AsyncImage(
            model = banner.image.url,
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
        // The gradient overlay starts at 60% alpha at the top and turns transparent by 20% of the
        // height. It returns at 70% alpha by 80% of the height and is fully opaque at the bottom,
        // which backs the progress bar and the text.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    brush = Brush.verticalGradient(
                        colorStops = *arrayOf(
                            0F to LocalSolrinoColors.current.extendedPalette.soulages.copy(
                                alpha = 0.6F
                            ),
                            0.2F to LocalSolrinoColors.current.extendedPalette.transparent,
                            0.8F to LocalSolrinoColors.current.extendedPalette.soulages.copy(
                                alpha = 0.7F
                            ),
                            1.0F to LocalSolrinoColors.current.extendedPalette.soulages
                        )
                    )
                )

        )
        // Bottom arrangement stacks the title chip, description and action row at the bottom edge,
        // above the 24 dp padding.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(vertical = 24.dp, horizontal = 16.dp),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier.clip(RoundedCornerShape(16.dp))
                    .background(
                        LocalSolrinoColors.current.extendedPalette.soulages.copy(alpha = 0.6F)
                    ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // The title is uppercased with the device's default locale, so casing rules can
                // differ between locales.
                Text(
                    text = banner.title.uppercase(Locale.getDefault()),
                    modifier = Modifier.padding(vertical = 4.dp, horizontal = 8.dp),
                    color = LocalSolrinoColors.current.neutral.text.colorTextBrandInverse,
                    style = TextStyle(
                        fontFamily = poppins,
                        fontWeight = FontWeight.W600,
                        fontSize = 10.sp,
                        lineHeight = 16.sp,
                        letterSpacing = 1.5.sp
                    )
                )
            }
            Spacer(Modifier.height(8.dp))
            Text(
                text = banner.description,
                color = LocalSolrinoColors.current.neutral.text.colorTextBrandInverse,
                style = LocalSolrinoTypography.current.cardTitleExtraSmall
            )
            Spacer(Modifier.height(8.dp))
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The underlined action text and arrow are not clickable on their own; the click
                // on the whole banner box handles taps.
                Text(
                    text = banner.actionText,
                    color = LocalSolrinoColors.current.neutral.text.colorTextBrandInverse,
                    style = LocalSolrinoTypography.current.videoTimeText.copy(textDecoration = TextDecoration.Underline)
                )
                Spacer(Modifier.width(8.dp))
                Icon(
                    painter = painterResource(R.drawable.ic_arrow_next),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    tint = LocalSolrinoColors.current.neutral.icon.colorIconBrandInverse
                )
            }
        }
    }
}
