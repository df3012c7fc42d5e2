/*
 * Builds a detail page whose top is a swipeable pager of header images and whose body is a sheet
 * that slides over them. PageWithFixedHeaderImage owns a two-anchor SwipeableState, and
 * PageWithFixedHeaderLayout keeps the header pinned at the top while shifting the sheet down by
 * that state's offset. A nested scroll connection splits one gesture between dragging the sheet
 * and scrolling its inner column. The sheet offset is mapped to one shared headerAlpha state,
 * which fades the header images and logo out and the top bar background in, and the smaller
 * composables below all read that same state.
 */
package com.solrino.presentation.ui.designsystem.page.header

import app.compose.CommonHelpers
import app.compose.theme.AppUiUtils
import coil.compose.AsyncImage
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import com.solrino.presentation.R
import com.solrino.presentation.model.action.AddToFavoriteAction
import com.solrino.presentation.model.action.GlobalAction
import com.solrino.presentation.model.action.GoBackAction
import com.solrino.presentation.model.action.RemoveFromFavoriteAction
import com.solrino.presentation.model.action.ShareUrlAction
import com.solrino.presentation.model.actionbar.ActionBarViewData
import com.solrino.presentation.model.actionbar.DefaultActionBar
import com.solrino.presentation.model.component.ButtonComponentViewData
import com.solrino.presentation.model.header.ImageHeaderWithButtonItemViewData
import com.solrino.presentation.model.header.PageHeaderImageViewData
import com.solrino.presentation.model.type.ComponentSizeTypeViewData
import com.solrino.presentation.ui.designsystem.page.PageContainerSpecs
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoColors
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoIsDarkTheme
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoTypography
import com.solrino.presentation.ui.designsystem.view.avatar.VenueAvatarView
import com.solrino.presentation.ui.designsystem.view.button.ButtonView
import com.solrino.presentation.ui.designsystem.view.sheet.SheetContainerView
import com.solrino.presentation.ui.designsystem.view.topbar.TopBarActionView
import com.solrino.presentation.ui.designsystem.view.topbar.TopBarView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.ScrollableDefaults
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.SwipeableState
import androidx.compose.material.rememberSwipeableState
import androidx.compose.material.swipeable
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.Velocity
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlin.math.roundToInt

/**
 * Takes the first emitted child as the header and the second as the content, measures both with
 * the parent's full constraints, and sizes itself to the maximum width and height, so it needs
 * bounded constraints. Only measurables[0] and measurables[1] are used, so header and content must
 * each emit exactly one root layout node.
 */
@Composable
fun PageWithFixedHeaderLayout(
    header: @Composable () -> Unit,
    content: @Composable () -> Unit,
    offset: State<Float>,
    modifier: Modifier = Modifier,
) {
    Layout(
        content = {
            header()
            content()
        },
        modifier = modifier,
        measurePolicy = object : MeasurePolicy {
            override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
                val headerPlaceable = measurables.first().measure(constraints)
                return layout(constraints.maxWidth, constraints.maxHeight) {
                    // The header stays fixed; the content is shifted down by the sheet offset
                    headerPlaceable.placeRelative(0, 0)
                    // offset.value is read inside the placement lambda, so a moving sheet reruns
                    // layout without recomposing the caller; for example, an offset of 312.6f
                    // places the content at y = 313.
                    measurables[1].measure(constraints).placeRelative(0, offset.value.roundToInt())
                }
            }
        }
    )
}

@ExperimentalMaterialApi
@Composable
fun PageWithFixedHeaderImage(
    containerSpecs: PageContainerSpecs,
    actionBar: ActionBarViewData?,
    header: PageHeaderImageViewData,
    onAction: (GlobalAction) -> Unit,
    bottomSheetCollapsedOffset: Dp,
    headerImageSize: Dp,
    headerButtonsContainerPaddings: PaddingValues,
    content: @Composable (SwipeableState<States>) -> Unit,
) {
    // Anchors are set on the content box below: 0 is EXPANDED (sheet at the top, covering the
    // header) and minValue is COLLAPSED (sheet pushed down to reveal the header), and the page
    // starts collapsed.
    val swipeableState = rememberSwipeableState(initialValue = States.COLLAPSED)
    val density = LocalDensity.current
    // Collapsed offset in pixels, used both as the COLLAPSED anchor and as the divisor that turns
    // the offset into headerAlpha.
    val minValue = density.run { bottomSheetCollapsedOffset.toPx() }
    val isActionBarVisible by remember(actionBar) { derivedStateOf { actionBar != null } }
    // Shared fade value: 0 when collapsed and 1 when fully expanded. It stays 0 when actionBar is
    // null, because the effect below then never collects.
    val headerAlpha = remember { mutableStateOf(0f) }
    // Lets the sheet be dragged and flung before the inner content scrolls
    val currentNestedScrollConnection = remember {
        object : NestedScrollConnection {
            private fun Float.toOffset(): Offset = Offset(0f, this)

            /**
             * A negative (upward) delta goes to the sheet first, so a collapsed sheet expands
             * before the inner column scrolls. performDrag returns the part it used, and only the
             * rest reaches the child, while downward deltas pass through untouched.
             */
            override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
                val delta = available.y
                return if (delta < 0f) swipeableState.performDrag(delta).toOffset() else Offset.Zero
            }

            /**
             * Whatever the child's scroll leaves over goes to the sheet, so once the inner column
             * is back at its top, further downward dragging collapses the sheet.
             */
            override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset {
                return swipeableState.performDrag(available.y).toOffset()
            }

            /**
             * An upward fling while the inner column sits at scroll position 0 is given entirely
             * to the sheet and reported as fully consumed, so the column does not also fling in
             * the same gesture.
             */
            override suspend fun onPreFling(available: Velocity): Velocity {
                return if (available.y < 0f && containerSpecs.scrollState.value == 0) {
                    swipeableState.performFling(available.y)
                    available
                } else {
                    Velocity.Zero
                }
            }

            /**
             * Velocity left after the child's fling settles the sheet onto an anchor; the value
             * handed back comes from the interface default.
             */
            override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
                swipeableState.performFling(velocity = available.y)
                return super.onPostFling(consumed, available)
            }
        }
    }
    val currentPagerState = rememberPagerState()
    // Keyed on the pager's page, so a fresh state holding the new index is created on every page
    // change, and the counter text reads it.
    val currentPage = remember(currentPagerState.currentPage) {
        mutableStateOf(currentPagerState.currentPage)
    }
    // Restarts whenever action bar visibility flips. With minValue 400 px and an offset of 100,
    // the clamp keeps 100 and the alpha becomes 1 - 100/400 = 0.75. distinctUntilChanged skips
    // writes of an unchanged value.
    LaunchedEffect(isActionBarVisible, swipeableState) {
        if (isActionBarVisible) {
            snapshotFlow { swipeableState.offset.value }
                .map { it.coerceIn(0f, minValue) }
                .map { 1f - it / minValue }
                .distinctUntilChanged()
                .collect { headerAlpha.value = it }
        }
    }
    // The top bar is emitted after the layout, so it draws over the header and the sheet.
    Box(
        contentAlignment = Alignment.TopStart,
    ) {
        PageWithFixedHeaderLayout(
            header = {
                Box(contentAlignment = Alignment.TopStart) {
                    HorizontalPager(
                        count = header.headerImagesWithButtons.size,
                        modifier = Modifier.fillMaxWidth(),
                        state = currentPagerState,
                        flingBehavior = ScrollableDefaults.flingBehavior()
                    ) { page ->
                        PageWithFixedHeaderImagePage(
                            headerImagesWithButtons = header.headerImagesWithButtons,
                            headerButtonsContainerPaddings = headerButtonsContainerPaddings,
                            headerImageSize = headerImageSize,
                            onAction = onAction,
                            headerAlpha = headerAlpha,
                            page = page
                        )
                    }
                    // The counter appears only when there is more than one image; page index 0 of
                    // 3 shows "1/3".
                    if (header.headerImagesWithButtons.size > 1) {
                        Box(
                            contentAlignment = Alignment.TopStart,
                            modifier = Modifier
                                .padding(end = 24.dp, bottom = 74.dp)
                                .align(Alignment.BottomEnd)
                        ) {
                            Text(
                                text = "${currentPage.value + 1}/${header.headerImagesWithButtons.size}",
                                style = LocalSolrinoTypography.current.bodySmall,
                                color = LocalSolrinoColors.current.extendedPalette.laPie,
                                modifier = Modifier
                                    .clip(RoundedCornerShape(8.dp))
                                    .background(color = LocalSolrinoColors.current.extendedPalette.soulages.copy(alpha = 0.8f))
                                    .padding(horizontal = 8.dp, vertical = 2.dp),
                            )
                        }
                    }
                }
            },
            content = {
                Box(
                    contentAlignment = Alignment.TopStart,
                    modifier = Modifier
                        .nestedScroll(currentNestedScrollConnection)
                        .swipeable(
                            state = swipeableState,
                            anchors = mapOf(
                                0f to States.EXPANDED,
                                minValue to States.COLLAPSED,
                            ),
                            orientation = Orientation.Vertical,
                        )
                        .fillMaxSize()
                ) {
                    // The sheet scrolls with containerSpecs.scrollState, the same state onPreFling
                    // checks for 0. The enclosing box handles direct drags through swipeable and
                    // receives this column's scroll through the nested scroll connection.
                    SheetContainerView(
                        modifier = Modifier
                            .verticalScroll(containerSpecs.scrollState),
                        avatar = {
                            PageWithFixedHeaderImageSheetTop(
                                header = header,
                                headerAlpha = headerAlpha,
                            )
                        },
                        content = {
                            PageWithFixedHeaderImageSheetContent(
                                containerSpecs = containerSpecs,
                                containerPadding = it,
                                content = content,
                                swipeableState = swipeableState
                            )
                        }
                    )
                }
            },
            offset = swipeableState.offset,
        )
        // Only a DefaultActionBar draws a bar. Any other non-null action bar still drives
        // headerAlpha but shows nothing here.
        if (actionBar is DefaultActionBar) {
            // The back button is always shown. The background's alpha follows headerAlpha, so the
            // bar is transparent while collapsed and opaque when fully expanded.
            TopBarView(
                navigation = {
                    TopBarActionView(
                        icon = painterResource(R.drawable.ic_arrow_back),
                        onClick = {
                            onAction(GoBackAction)
                        }
                    )
                },
                actions = {
                    actionBar.actions.forEach { action ->
                        when (action) {
                            is AddToFavoriteAction -> {
                                // The outline icon offers adding; the filled, tinted icon offers
                                // removal, so it shows that the item is already a favorite.
                                // Actions other than the three matched render nothing.
                                TopBarActionView(
                                    icon = painterResource(R.drawable.ic_favorite),
                                    onClick = { onAction(action) }
                                )
                            }
                            is RemoveFromFavoriteAction -> {
                                TopBarActionView(
                                    icon = painterResource(R.drawable.ic_favorite_filled),
                                    contentColor = LocalSolrinoColors.current.extendedPalette.favoriteIcon,
                                    onClick = { onAction(action) }
                                )
                            }
                            is ShareUrlAction -> {
                                TopBarActionView(
                                    icon = painterResource(R.drawable.ic_share),
                                    onClick = { onAction(action) }
                                )
                            }
                            else -> {}
                        }
                    }
                },
                backgroundColor = AppUiUtils.getNeutralBackgroundColor(LocalSolrinoColors.current)
                    .copy(alpha = headerAlpha.value)
            )
        }
    }
}

/**
 * A fixed-height box with the image cropped to fill it. When a button is given, it is overlaid at
 * the bottom start inside the supplied paddings; when it is null, no overlay box is emitted. The
 * image has no content description.
 */
@Composable
fun HeaderImageView(
    modifier: Modifier = Modifier,
    headerButtonsContainerPaddings: PaddingValues,
    headerImageSize: Dp,
    image: String,
    button: ButtonComponentViewData?,
    onAction: (GlobalAction) -> Unit
) {
    Box(
        contentAlignment = Alignment.BottomStart,
        modifier = modifier
            .fillMaxWidth()
            .height(headerImageSize)
    ) {
        AsyncImage(
            model = image,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop,
            contentDescription = null
        )
        button?.let {
            Box(
                contentAlignment = Alignment.TopStart,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(headerButtonsContainerPaddings)
            ) {
                ButtonView(
                    size = ComponentSizeTypeViewData.MEDIUM,
                    type = button.buttonType,
                    text = button.text,
                    onClick = { onAction(button.action) },
                    icon = button.icon
                )
            }
        }
    }
}

@Composable
fun PageWithFixedHeaderImagePage(
    headerImagesWithButtons: List<ImageHeaderWithButtonItemViewData>,
    headerButtonsContainerPaddings: PaddingValues,
    headerImageSize: Dp,
    onAction: (GlobalAction) -> Unit,
    headerAlpha: MutableState<Float>,
    page: Int
) {
    // page must be a valid index into headerImagesWithButtons, or this throws.
    val imageUrl = headerImagesWithButtons[page].imageUrl
    val button = headerImagesWithButtons[page].button

    // The image fades opposite to the top bar: a headerAlpha of 0 leaves it fully opaque, and 0.75
    // leaves it at 0.25.
    HeaderImageView(
        Modifier.alpha(1f - headerAlpha.value),
        headerButtonsContainerPaddings,
        headerImageSize,
        imageUrl,
        button,
        onAction
    )
}

@Composable
fun PageWithFixedHeaderImageSheetTop(
    header: PageHeaderImageViewData,
    headerAlpha: MutableState<Float>
) {
    val isDarkMode = LocalSolrinoIsDarkTheme.current
    // The logo URL is picked by the current theme.
    val logoUrl = if (isDarkMode) header.logoDark else header.logoLight
    val isLogoAlphaApplied = logoUrl.isNotEmpty() == true
    // An empty URL gives alpha 0, so the avatar is invisible but still takes its space; otherwise
    // the logo fades along with the header images.
    val logoAlpha = when (isLogoAlphaApplied) {
        true -> 1f - headerAlpha.value
        false -> 0f
    }

    VenueAvatarView(
        logoUrl,
        Modifier.alpha(logoAlpha)
    )
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun PageWithFixedHeaderImageSheetContent(
    containerSpecs: PageContainerSpecs,
    containerPadding: PaddingValues,
    content: @Composable (SwipeableState<States>) -> Unit,
    swipeableState: SwipeableState<States>
) {
    // The minimum height of containerSpecs.screenHeight keeps the sheet at least one screen tall
    // even when its content is short. The container padding from SheetContainerView is chained
    // after the background helper's result.
    val modifier =
        CommonHelpers.applyNeutralBackground(
            LocalSolrinoColors.current,
            Modifier
                .fillMaxSize()
                .heightIn(min = containerSpecs.screenHeight)
        )
            .padding(containerPadding)
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The caller's content receives swipeableState so it can react to the sheet position.
        content(swipeableState)
    }
}
