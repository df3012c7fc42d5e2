/*
 * Shows a full-height swipeable pager of hero images with an overlay along the bottom: a subtitle,
 * a title, a "learn more" button and a page indicator. A snapshotFlow collector copies the pager's
 * current page into selectedPage. selectedPage then chooses pageContent, which the overlay text
 * and both click handlers read, so the overlay follows the current page. Each image fires an
 * analytics impression through onAction, keyed by a UUID remembered for the component plus the
 * item title. HeroImage draws the cropped image under a dark gradient, and HeroIndicator draws one
 * pill per item, with the selected pill wider and a stronger colour.
 */
package com.solrino.presentation.ui.designsystem.components.carousel

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import com.solrino.presentation.model.action.AnalyticAction
import com.solrino.presentation.model.action.GlobalAction
import com.solrino.presentation.model.component.HeroCarouselComponentViewData
import com.solrino.presentation.model.listitem.HeroListItemViewData
import com.solrino.presentation.model.type.ButtonTypeViewData
import com.solrino.presentation.model.type.ComponentSizeTypeViewData
import com.solrino.presentation.ui.analytics.AnalyticEvent
import com.solrino.presentation.ui.designsystem.page.LocalPageContainerComponentSizes
import com.solrino.presentation.ui.designsystem.page.PageContainerSpecs
import com.solrino.presentation.ui.designsystem.theme.Icon
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoColors
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoTypography
import com.solrino.presentation.ui.designsystem.theme.getTranslation
import com.solrino.presentation.ui.designsystem.util.impression.impression
import com.solrino.presentation.ui.designsystem.view.button.ButtonView
import java.util.Locale
import java.util.UUID
import kotlinx.coroutines.flow.distinctUntilChanged

@OptIn(ExperimentalPagerApi::class)
@Composable
fun HeroCarouselComponent(
    pageContainerSpecs: PageContainerSpecs,
    component: HeroCarouselComponentViewData,
    modifier: Modifier = Modifier,
    onAction: (GlobalAction) -> Unit,
) {
    val pagerState = rememberPagerState()
    // The UUID is created once and kept across recompositions, so impression keys stay stable
    // while the component is on screen. A new UUID appears only when the component leaves
    // composition and comes back.
    val impressionId by remember { mutableStateOf(UUID.randomUUID().toString()) }
    // Keyed on component.items, so a new list replaces the remembered one, and pageContent, which
    // is keyed on items, is derived again.
    val items by remember(key1 = component.items) { mutableStateOf(component.items) }
    // Starts at page 0 and is written only by the collector below, so the overlay and indicator
    // lag the pager until the collector runs.
    var selectedPage by remember { mutableStateOf(0) }

    // Derived current page (item)
    val pageContent by remember(key1 = selectedPage, key2 = items) {
        // Clamping guards against a stale selectedPage after the list shrinks. For example, a
        // selectedPage of 4 with 3 items reads index 2.
        derivedStateOf {
            items[selectedPage.coerceAtMost(items.lastIndex)]
        }
    }

    // Keyed on pagerState, so one collector runs for the component's lifetime.
    // distinctUntilChanged passes a page number only when it differs from the last one, which
    // avoids redundant state writes.
    LaunchedEffect(pagerState) {
        snapshotFlow { pagerState.currentPage }.distinctUntilChanged().collect { page ->
            selectedPage = page
        }
    }

    Box(
        modifier
            .fillMaxWidth()
            .height(pageContainerSpecs.screenHeight),
        contentAlignment = Alignment.TopStart
    ) {
        HorizontalPager(
            count = component.items.size,
            modifier = Modifier.fillMaxSize(), state = pagerState
        ) { page ->
            val item = component.items[page]
            // The click sends pageContent.action, the action of the selected page, rather than the
            // action of the item this lambda was built for. The impression key joins the shared
            // UUID with the item title.
            HeroImage(
                item.image, modifier = Modifier
                    .clickable { onAction(pageContent.action) }
                    .impression(impressionId = "$impressionId${item.title}", onImpression = {
                        onAction(
                            AnalyticAction(
                                analyticEvent = AnalyticEvent.ViewComponent(
                                    item.analytics
                                )
                            )
                        )
                    })
            )
        }

        // Drawn after the pager inside the same Box, so the text and controls sit on top of the
        // images, anchored to the bottom start with 32dp above and below.
        Column(
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 0.dp, vertical = 32.dp)
                .align(Alignment.BottomStart),
            Arrangement.Top,
            Alignment.Start
        ) {
            // Uppercased with the device's default locale and kept to one ellipsized line. The
            // title below allows up to four lines.
            Text(
                text = pageContent.subtitle.uppercase(Locale.getDefault()), style = LocalSolrinoTypography.current.overline,
                modifier = Modifier.padding(horizontal = LocalPageContainerComponentSizes.current.sideMargins),
                color = LocalSolrinoColors.current.extendedPalette.laPie,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = pageContent.title,
                modifier = Modifier.padding(horizontal = LocalPageContainerComponentSizes.current.sideMargins),
                color = LocalSolrinoColors.current.extendedPalette.laPie,
                style = LocalSolrinoTypography.current.headline3,
                overflow = TextOverflow.Ellipsis,
                maxLines = 4
            )

            Spacer(modifier = Modifier.height(8.dp))
            // The start padding is 12dp smaller than the side margin used by the texts above. For
            // example, a 20dp margin gives 8dp here, while the end keeps the full margin.
            Row(
                Modifier
                    .fillMaxWidth()
                    .padding(
                        start = LocalPageContainerComponentSizes.current.sideMargins - 12.dp,
                        end = LocalPageContainerComponentSizes.current.sideMargins,
                    ),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                ButtonView(
                    size = ComponentSizeTypeViewData.MEDIUM,
                    type = ButtonTypeViewData.GHOST_WHITE,
                    text = getTranslation("heroCarousel.learnMore").uppercase(Locale.getDefault()),
                    onClick = { onAction(pageContent.action) },
                    icon = Icon.ArrowNext
                )
                // The weighted spacer takes the free width, which pushes the indicator to the
                // row's end.
                Spacer(modifier = Modifier.weight(1f))
                // Selected Indicator
                HeroIndicator(items.size, selectedPage)
            }
        }
    }
    // Emitted after the Box into the caller's layout, so a column parent gets 48dp of empty space
    // below the carousel.
    Spacer(modifier = Modifier.height(48.dp))
}

@Composable
private fun HeroImage(image: String, modifier: Modifier = Modifier) {
    Box(modifier = modifier.fillMaxSize()) {
        AsyncImage(
            model = image,
            contentDescription = null,
            Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
        // The overlay is dark at the top and bottom edges and fully transparent between 17% and
        // 41% of the height. It then darkens again toward the bottom, where the overlay text is
        // placed.
        Box(
            Modifier
                .background(
                    brush = Brush.verticalGradient(
                        0f to Color(0xE01B1B1B),
                        .17f to Color(0x001b1b1b),
                        .41f to Color(0x001b1b1b),
                        1f to Color(0xE01B1B1B),

                        )
                )
                .fillMaxSize()
        )
    }
}

@Composable
private fun HeroIndicator(
    totalItems: Int,
    selectedItem: Int,
    modifier: Modifier = Modifier
) {
    // Each index becomes one pill plus a trailing spacer, so every gap is drawn inside the item
    // before it.
    LazyRow(modifier) {
        items(totalItems) { index ->
            val indicatorWidth =
                if (index == selectedItem) IndicatorSelectedWidth else IndicatorUnselectedWidth
            val indicatorColor =
                if (index == selectedItem) indicatorSelectedColor else indicatorUnselectedColor
            val modifier = Modifier
                .clip(RoundedCornerShape(IndicatorCorner))
                .height(IndicatorHeight)
                .width(indicatorWidth)
                .background(indicatorColor)
            Box(modifier = modifier)

            // No separator after the last item
            if (index < totalItems - 1) {
                Spacer(modifier = Modifier.width(IndicatorSeparator))
            }
        }
    }
}

private val IndicatorHeight = 4.dp
/**
 * For 3 items with the middle one selected, the row measures 8 + 4 + 24 + 4 + 8 = 48dp.
 */
internal val IndicatorSelectedWidth = 24.dp
internal val IndicatorUnselectedWidth = 8.dp
/**
 * The corner radius is larger than half the 4dp height, so the ends of each pill are fully
 * rounded.
 */
internal val IndicatorCorner = 20.dp
internal val IndicatorSeparator = 4.dp
/**
 * The getters are composable, so the colour is read from the current theme on every call rather
 * than stored once.
 */
internal val indicatorSelectedColor: Color
    @Composable get() = LocalSolrinoColors.current.extendedPalette.david

internal val indicatorUnselectedColor: Color
    /**
     * Uses the same palette colour as the selected pill at 56% alpha, so the two states differ in
     * width and in opacity.
     */
    @Composable get() = LocalSolrinoColors.current.extendedPalette.david.copy(alpha = .56f)
