package com.solrino.presentation.ui.designsystem.components.imagecontainer

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.minimumInteractiveComponentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import com.solrino.presentation.R
import com.solrino.presentation.model.action.GlobalAction
import com.solrino.presentation.model.action.ShowBottomSheetAltTextAndCopyrightAction
import com.solrino.presentation.model.action.ZoomImageAction
import com.solrino.presentation.model.component.ImageContainerViewData
import com.solrino.presentation.model.type.ContentRestrictionTypeViewData
import com.solrino.presentation.ui.analytics.AnalyticEvent
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoColors
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoTypography
import com.solrino.presentation.ui.designsystem.view.image.RestrictedImageCustomSizeView

/**
 * Expects component.items to hold at least one entry, because items[currentPage] is read with
 * currentPage starting at 0 before the pager draws anything.
 */
@Composable
fun ImageContainerComponent(
    component: ImageContainerViewData,
    modifier: Modifier = Modifier,
    onAction: (GlobalAction) -> Unit,
) {
    // Remembered across recompositions and starting on page 0; its currentPage drives the three
    // lookups below and the counter text.
    val pagerState = rememberPagerState()
    // Keyed on the items and the current page so the overlay texts follow the visible image. Without
    // the keys, they would stay on the first page's values after swiping or new items.
    val altText by remember(component.items, pagerState.currentPage) {
        mutableStateOf(component.items[pagerState.currentPage].altText)
    }
    val copyrightText by remember(component.items, pagerState.currentPage) {
        mutableStateOf(component.items[pagerState.currentPage].copyrightText)
    }
    val altTextAnalytics by remember(component.items, pagerState.currentPage) {
        mutableStateOf(component.items[pagerState.currentPage].altTextAnalytics)
    }

    // Every page image gets this same fixed 328 by 300 dp size, so swiping between pages keeps the
    // pager's footprint steady.
    val height = 300.dp
    val width = 328.dp
    Box(
        modifier
            .fillMaxWidth()
            .padding(horizontal = 32.dp, vertical = 16.dp),
        contentAlignment = Alignment.Center,
    ) {
        HorizontalPager(
            count = component.items.size,
            state = pagerState,
        ) { index ->
            val item = component.items[index]
            Box(
                Modifier.clickable(item.isCopyrightRestricted.not()) {
                    onAction.invoke(ZoomImageAction(item.highResImageUrl))
                },
                contentAlignment = Alignment.TopStart
            ) {
                RestrictedImageCustomSizeView(
                    image = component.items[index].highResImageUrl,
                    restriction = when {
                        item.isSensitiveContent -> ContentRestrictionTypeViewData.SENSITIVE
                        item.isCopyrightRestricted -> ContentRestrictionTypeViewData.COPYRIGHT
                        else -> ContentRestrictionTypeViewData.NONE
                    },
                    height = height,
                    width = width
                )
            }
        }
        // Hidden for a single image. currentPage is zero-based, hence the +1: on the second of
        // three images the counter reads "2/3".
        if (component.items.size > 1) {
            ImageIndexView(
                modifier = Modifier.align(Alignment.BottomEnd),
                currentItemIndex = pagerState.currentPage + 1,
                totalItems = component.items.size
            )
        }
        if (altText.isNotEmpty() || copyrightText.isNotEmpty()) {
            AltTextAndCopyrightView(
                modifier = Modifier.align(Alignment.BottomStart),
                onAction = onAction,
                altText = altText,
                copyRightText = copyrightText,
                altTextAnalytics = altTextAnalytics,

                )
        }
    }
}

@Composable
fun ImageIndexView(
    modifier: Modifier = Modifier,
    currentItemIndex: Int,
    totalItems: Int,
) {
    // Padding comes before clip and background, so the 1 dp end and 11 dp bottom gaps stay outside
    // the rounded, 80 percent opaque pill.
    Box(
        modifier
            .padding(end = 1.dp, bottom = 11.dp)
            .clip(RoundedCornerShape(8.dp))
            .wrapContentSize()
            .background(
                LocalSolrinoColors.current.extendedPalette.soulages
                    .copy(alpha = 0.8f)
            ),
        contentAlignment = Alignment.TopStart
    ) {
        Text(
            modifier = Modifier
                .padding(horizontal = 8.dp, vertical = 3.dp)
                .align(Alignment.Center),
            text = "$currentItemIndex/$totalItems",
            style = LocalSolrinoTypography.current.bodySmall,
            color = LocalSolrinoColors.current.extendedPalette.laPie,
        )
    }
}

@Composable
fun AltTextAndCopyrightView(
    modifier: Modifier = Modifier,
    onAction: (GlobalAction) -> Unit,
    altText: String,
    copyRightText: String,
    altTextAnalytics: Map<String, String>,
) {
    // The whole badge is one tap target. A tap sends both texts of the current page and a
    // SelectComponent event built from that page's analytics map, whichever icons are visible.
    Box(
        modifier.clickable {
            onAction.invoke(
                ShowBottomSheetAltTextAndCopyrightAction(
                    altText = altText,
                    copyrightText = copyRightText,
                    analyticEvent = AnalyticEvent.SelectComponent(altTextAnalytics)
                )
            )
        }
    ) {
        Box(
            Modifier
                .align(Alignment.BottomStart)
                .minimumInteractiveComponentSize()
        ) {
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Each icon appears only when its text is non-empty, so the row holds one or two
                // pills.
                if (altText.isNotEmpty()) {
                    Box(
                        Modifier
                            .wrapContentSize()
                            .clip(RoundedCornerShape(8.dp))
                            .background(
                                LocalSolrinoColors.current.extendedPalette.soulages
                                    .copy(alpha = 0.8f)
                            ),
                        contentAlignment = Alignment.Center
                    ) {
                        Icon(
                            modifier = Modifier
                                .padding(horizontal = 8.dp, vertical = 3.dp)
                                .size(20.dp),
                            painter = painterResource(id = R.drawable.ic_alt_icon),
                            contentDescription = "",
                            tint = LocalSolrinoColors.current.extendedPalette.david
                        )
                    }
                }
                if (copyRightText.isNotEmpty()) {
                    Box(
                        Modifier
                            .wrapContentSize()
                            .padding(start = if (altText.isNullOrEmpty().not()) 10.dp else 0.dp)
                            .clip(RoundedCornerShape(8.dp))
                            .background(
                                LocalSolrinoColors.current.extendedPalette.soulages
                                    .copy(alpha = 0.8f)
                            ),
                        contentAlignment = Alignment.Center
                    ) {
                        Icon(
                            modifier = Modifier
                                .padding(horizontal = 8.dp, vertical = 3.dp)
                                .size(20.dp),
                            painter = painterResource(id = R.drawable.ic_copyright),
                            contentDescription = "",
                            tint = LocalSolrinoColors.current.extendedPalette.david
                        )
                    }
                }
            }
        }
    }
}
