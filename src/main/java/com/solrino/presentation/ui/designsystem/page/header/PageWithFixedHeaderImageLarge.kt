/*
 * Lays out a page with a large image header and a content sheet that can be dragged or scrolled up
 * over it. A swipeable state with two anchors holds the sheet's offset. A nested scroll connection
 * sends the content's scroll and fling deltas to that state, so the sheet moves before the content
 * scrolls up and again once the content is back at its top. An effect maps the same offset to a
 * fade value: the header image fades out and the top bar background fades in. The top bar is drawn
 * over both only for a DefaultActionBar.
 */
package com.solrino.presentation.ui.designsystem.page.header

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.rememberSwipeableState
import androidx.compose.material.swipeable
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
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Velocity
import androidx.compose.ui.unit.dp

import app.compose.theme.AppUiUtils
import coil.compose.AsyncImage

import com.solrino.presentation.R
import com.solrino.presentation.model.action.AddToFavoriteAction
import com.solrino.presentation.model.action.GlobalAction
import com.solrino.presentation.model.action.GoBackAction
import com.solrino.presentation.model.action.RemoveFromFavoriteAction
import com.solrino.presentation.model.action.ShareUrlAction
import com.solrino.presentation.model.actionbar.ActionBarViewData
import com.solrino.presentation.model.actionbar.DefaultActionBar
import com.solrino.presentation.model.header.PageHeaderImageLargeViewData
import com.solrino.presentation.model.type.ButtonTypeViewData
import com.solrino.presentation.ui.designsystem.page.PageContainerSpecs
import com.solrino.presentation.ui.designsystem.page.LocalPageContainerComponentSizes
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoColors
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoTypography
import com.solrino.presentation.ui.designsystem.view.button.ButtonView
import com.solrino.presentation.ui.designsystem.view.sheet.SheetContainerView
import com.solrino.presentation.ui.designsystem.view.topbar.TopBarActionView
import com.solrino.presentation.ui.designsystem.view.topbar.TopBarView

import java.util.Locale

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * Height of the header slot; its pixel value is also the COLLAPSED anchor and the base of the fade
 * calculation.
 */
private val HeaderImageSize = 402.dp

/**
 * Specialized page container:
 *
 * - image header
 * - content placed below the header image
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun PageWithFixedHeaderImageLarge(
    containerSpecs: PageContainerSpecs,
    actionBar: ActionBarViewData?,
    header: PageHeaderImageLargeViewData,
    onAction: (GlobalAction) -> Unit,
    content: @Composable () -> Unit,
) {
    // Starts COLLAPSED, whose anchor is the largest offset, collapsedHeight; dragging the sheet up
    // moves the offset toward 0, the EXPANDED anchor.
    val swipeableState = rememberSwipeableState(States.COLLAPSED)
    val collapsedHeight = with(LocalDensity.current) { HeaderImageSize.toPx() }
    val hasActionBar by remember(actionBar) { derivedStateOf { actionBar != null } }
    // At 0 the header image is opaque and the top bar background is transparent; at 1 it is the
    // reverse. It starts at 0 and changes only while an action bar is present.
    var headerAlpha by remember { mutableStateOf(0f) }
    val button = header.button

    // Keyed on hasActionBar, so the collection starts or stops when the action bar appears or
    // disappears; without a bar nothing is collected and headerAlpha keeps its current value.
    LaunchedEffect(hasActionBar, swipeableState) {
        if (hasActionBar) {
            // The fade is complete once the sheet has moved half the header height. With
            // collapsedHeight 1000 px, offset 1000 gives 0 and offset 750 gives 250 / 500 = 0.5.
            // Any offset at or below 500 is capped at 500 and gives 1. An offset above the anchor,
            // such as 1100, gives a negative value that the final clamp raises to 0.
            snapshotFlow { swipeableState.offset.value }
                .map { offset -> (collapsedHeight - offset).coerceAtMost(collapsedHeight / 2) }
                .map { value -> value / (collapsedHeight / 2) }
                .distinctUntilChanged()
                .collect { value -> headerAlpha = value.coerceAtMost(1f).coerceAtLeast(0f) }
        }
    }

    // Remembered without keys, so the object is created once and its methods read the
    // swipeableState and containerSpecs from the first composition.
    val connection = remember {
        object : NestedScrollConnection {
            override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
                val delta = available.y
                // Upward scrolls go to the sheet first. performDrag returns the part it consumed,
                // and that part is kept from the content, so the content scrolls up only once the
                // sheet reaches offset 0 and consumes nothing more. Downward deltas pass through
                // untouched, so the content scrolls back first.
                return if (delta < 0) {
                    swipeableState.performDrag(delta).toOffset()
                } else {
                    Offset.Zero
                }
            }

            /**
             * Whatever the content did not consume, such as a downward delta once the content is
             * at its top, drags the sheet down toward the COLLAPSED anchor.
             */
            override fun onPostScroll(
                consumed: Offset,
                available: Offset,
                source: NestedScrollSource,
            ): Offset =
                swipeableState.performDrag(available.y).toOffset()

            /**
             * An upward fling that starts with the content at scroll position 0 goes entirely to
             * the sheet, which settles at an anchor. The whole velocity is reported as consumed,
             * so the content does not fling as well.
             */
            override suspend fun onPreFling(available: Velocity): Velocity =
                if (available.y < 0 && containerSpecs.scrollState.value == 0) {
                    swipeableState.performFling(available.y)
                    available
                } else Velocity.Zero

            /**
             * Velocity left after the content's own fling settles the sheet at an anchor; the
             * super call supplies the returned value.
             */
            override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
                swipeableState.performFling(available.y)
                return super.onPostFling(consumed, available)
            }

            /**
             * Deltas here are vertical only, so consumed amounts are returned on the y axis.
             */
            private fun Float.toOffset() = Offset(0f, this)
        }
    }

    Box(
        contentAlignment = Alignment.TopStart,
        modifier = Modifier,
    ) {
        // Receives the header slot, the sheet slot and the sheet's offset state as positional
        // arguments.
        PageWithFixedHeaderLayout(
            {
                // Fades out as headerAlpha rises; its BottomStart alignment places the title and
                // the button against its bottom edge.
                Box(
                    contentAlignment = Alignment.BottomStart,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(HeaderImageSize)
                        .alpha(1f - headerAlpha)
                ) {
                    HeaderWithImageTitle(header)
                    button?.let {
                        // This box wraps its height, so the parent's BottomStart alignment puts
                        // the button 24dp above the header's bottom edge, beneath the title.
                        Box(
                            contentAlignment = Alignment.TopStart,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(
                                    horizontal = LocalPageContainerComponentSizes.current.sideMargins,
                                    vertical = 24.dp
                                )
                        ) {
                            ButtonView(
                                size = button.size,
                                type = ButtonTypeViewData.TERTIARY_WHITE,
                                text = button.text,
                                onClick = { onAction(button.action) },
                                icon = button.icon
                            )
                        }
                    }
                }
            },
            {
                // The nested scroll connection receives scroll and fling deltas from the vertical
                // scroll inside, and swipeable handles drags on this box itself; both move the
                // same state between offset 0 and collapsedHeight.
                Box(
                    modifier = Modifier
                        .nestedScroll(connection, null)
                        .swipeable(swipeableState, mapOf(
                            0f to States.EXPANDED,
                            collapsedHeight to States.COLLAPSED,
                        ), Orientation.Vertical)
                        .fillMaxSize()
                ) {
                    // Scrolls with containerSpecs.scrollState, the same state that onPreFling
                    // checks against 0. The column inside is at least screenHeight tall, so its
                    // rounded background covers the screen even when the content is short.
                    SheetContainerView(
                        modifier = Modifier
                            .verticalScroll(containerSpecs.scrollState)
                    ) { containerPadding ->
                        Column(
                            modifier = Modifier
                                .fillMaxSize()
                                .heightIn(min = containerSpecs.screenHeight)
                                .background(
                                    color = AppUiUtils.getNeutralBackgroundColor(LocalSolrinoColors.current),
                                    shape = RoundedCornerShape(
                                        topStart = 20.dp,
                                        topEnd = 20.dp
                                    )
                                )
                                .padding(containerPadding)
                                .padding(top = 16.dp),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            content()
                        }
                    }
                }
            },
            swipeableState.offset,
        )

        // The top bar is drawn only for DefaultActionBar, after the page, so it sits on top; any
        // other non-null action bar still drives the fade but shows no bar. Action types other
        // than the three handled below draw nothing.
        if (actionBar is DefaultActionBar) {
            TopBarView(
                navigation = {
                    TopBarActionView(
                        painterResource(R.drawable.ic_arrow_back),
                        onClick = { onAction(GoBackAction) }
                    )
                },
                actions = {
                    val actions = actionBar.actions
                    actions.forEach { action ->
                        when (action) {
                            is AddToFavoriteAction -> TopBarActionView(
                                icon = painterResource(R.drawable.ic_favorite),
                                onClick = { onAction(action) }
                            )
                            is RemoveFromFavoriteAction -> TopBarActionView(
                                icon = painterResource(R.drawable.ic_favorite_filled),
                                contentColor = LocalSolrinoColors.current.extendedPalette.favoriteIcon,
                                onClick = { onAction(action) }
                            )
                            is ShareUrlAction -> TopBarActionView(
                                icon = painterResource(R.drawable.ic_share),
                                onClick = { onAction(action) }
                            )
                            else -> {}
                        }
                    }
                },
                backgroundColor = AppUiUtils.getNeutralBackgroundColor(LocalSolrinoColors.current).copy(alpha = headerAlpha)
            )
        }
    }
}

/**
 * Emits its image, scrim and text straight into the caller's box, so they share that box's full
 * header size and BottomStart alignment.
 */
@Composable
private fun HeaderWithImageTitle(data: PageHeaderImageLargeViewData) {
    val imageUrl = data.imageUrl
    AsyncImage(
        model = imageUrl,
        contentDescription = null,
        modifier = Modifier
            .fillMaxSize(),
        contentScale = ContentScale.Crop
    )
    // Drawn after the image and before the text, so it shades the image under the title; its alpha
    // is 0.18 at the top, 0.08 at 24%, 0.20 at 52% and full at 96% of the height.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(
                Brush.verticalGradient(
                    colorStops = arrayOf(
                        0.0f to Color(0xFF1B1B1B).copy(alpha = 0.18f),
                        0.24f to Color(0xFF1B1B1B).copy(alpha = 0.08f),
                        0.52f to Color(0xFF1B1B1B).copy(alpha = 0.20f),
                        0.96f to Color(0xFF1B1B1B),
                    )
                )
            )
    )
    // The bottom padding is 100dp when a button is present, leaving room for the button the caller
    // places below the title, and 32dp otherwise.
    Column(
        Modifier
            .padding(
                horizontal = LocalPageContainerComponentSizes.current.sideMargins,
                vertical = if (data.button != null) {
                    100.dp
                } else {
                    32.dp
                }
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Upper-cased with the device's default locale, so the case mapping follows that locale's
        // rules.
        Text(
            text = data.subtitle.uppercase(Locale.getDefault()),
            color = LocalSolrinoColors.current.extendedPalette.laPie,
            style = LocalSolrinoTypography.current.overline
        )
        Spacer(Modifier.height(4.dp))
        Text(
            text = data.title,
            color = LocalSolrinoColors.current.extendedPalette.laPie,
            style = LocalSolrinoTypography.current.headline4
        )
    }
}
