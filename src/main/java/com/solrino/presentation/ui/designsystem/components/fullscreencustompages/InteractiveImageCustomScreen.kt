/*
 * Renders a full-screen interactive image: a top bar, a zoomable and pannable picture of the
 * selected layer with tappable pins over it, zoom buttons, a layer picker and a card for the
 * selected pin. The screen composable tells the view model once that it is ready, then draws
 * content only while the view model's state is Loaded. Each user choice (opening the layer
 * selector, picking a layer, selecting or clearing a pin, toggling a favourite) goes back to the
 * view model, and the new state it emits recomposes the screen. Scale and pan offsets live in the
 * content composable and are shared by the pinch gesture, the zoom buttons, the image's graphics
 * layer and the pin positions. Navigation, sharing, favourites and pin actions leave the screen
 * through onAction.
 */
package com.solrino.presentation.ui.designsystem.components.fullscreencustompages

import app.compose.CommonHelpers
import app.compose.CommonHelpers.getIconColor
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.AsyncImage
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImage
import coil.compose.SubcomposeAsyncImageContent
import com.solrino.presentation.R
import com.solrino.presentation.model.action.AddToFavoriteAction
import com.solrino.presentation.model.action.GlobalAction
import com.solrino.presentation.model.action.GoBackAction
import com.solrino.presentation.model.action.RemoveFromFavoriteAction
import com.solrino.presentation.model.action.ShareUrlAction
import com.solrino.presentation.model.action.ShowExploreCardAction
import com.solrino.presentation.model.actionbar.ActionBarViewData
import com.solrino.presentation.model.actionbar.DefaultActionBar
import com.solrino.presentation.model.component.ButtonComponentViewData
import com.solrino.presentation.model.component.MarkerItemViewData
import com.solrino.presentation.model.interactiveimage.InteractiveImageLayerViewData
import com.solrino.presentation.model.interactiveimage.InteractiveImagePinViewData
import com.solrino.presentation.model.page.PageContentViewData
import com.solrino.presentation.model.type.ButtonTypeViewData
import com.solrino.presentation.model.type.ComponentSizeTypeViewData
import com.solrino.presentation.ui.designsystem.components.interactivemap.toPx
import com.solrino.presentation.ui.designsystem.page.LocalPageContainerComponentSizes
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoColors
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoShapes
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoTypography
import com.solrino.presentation.ui.designsystem.theme.getTranslation
import com.solrino.presentation.ui.designsystem.theme.colors.DAVID_100
import com.solrino.presentation.ui.designsystem.theme.typography.Poppins as poppins
import com.solrino.presentation.ui.designsystem.view.button.ButtonView
import com.solrino.presentation.ui.designsystem.view.button.CustomAdjusterControlView
import com.solrino.presentation.ui.designsystem.view.topbar.TopBarActionView
import com.solrino.presentation.ui.designsystem.view.topbar.TopBarView
import com.solrino.presentation.viewmodel.InteractiveImageScreenState
import com.solrino.presentation.viewmodel.InteractiveImageScreenViewModel
import kotlin.math.roundToInt
import app.compose.theme.AppUiUtils.getNeutralBackgroundColor
import app.compose.theme.AppUiUtils.getNeutralTextColor

/**
 * Entry point of the screen. It wires the view model's callbacks into the stateless content
 * composable and passes outward actions straight to the caller's onAction.
 */
@Composable
fun InteractiveImageCustomScreen(
    component: PageContentViewData.InteractiveImageCustomPageContent,
    model: InteractiveImageScreenViewModel = hiltViewModel(),
    onAction: (GlobalAction) -> Unit,
) {
    val actionBar = component.actionBar
    val state by model.state.collectAsState()
    // The constant key makes this effect run once for as long as the screen stays in composition.
    // A later change to component does not call onComponentReady again.
    LaunchedEffect(true) { model.onComponentReady(component.content) }

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        InteractiveImageCustomScreenActionBar(
            actionBar = actionBar,
            component = component,
            onAction = onAction
        )

        // Copying the delegated state into a local val lets the Loaded check smart-cast it. While
        // the state is anything other than Loaded, only the action bar is shown.
        val currentState = state
        if (currentState is InteractiveImageScreenState.Loaded) {
            InteractiveImageScreenContent(
                state = currentState,
                onFloorSelectorClicked = model::onLayerSelectorClicked,
                onFloorSelected = model::onLayerSelected,
                onMarkerClicked = { model.onMarkerSelected(it) },
                onMarkerFavoriteClicked = { model.onMarkerFavoriteClicked(it) },
                onMarkerUnselected = { model.onMarkerUnselected() },
                onAction = onAction
            )
        }
    }
}

/**
 * Draws a top bar only for DefaultActionBar. Any other action bar, or null, draws nothing.
 */
@Composable
private fun InteractiveImageCustomScreenActionBar(
    actionBar: ActionBarViewData?,
    component: PageContentViewData.InteractiveImageCustomPageContent,
    onAction: (GlobalAction) -> Unit
) {

    // The title comes from component.content and not from the action bar, so the bar can show a
    // title even when the view model has not loaded yet.
    when (actionBar) {
        is DefaultActionBar -> {
            TopBarView(
                navigation = {
                    TopBarActionView(
                        icon = painterResource(id = R.drawable.ic_arrow_back),
                        onClick = { onAction(GoBackAction) })
                },
                title = {
                    Text(
                        modifier = Modifier.padding(horizontal = 12.dp),
                        text = component.content.title,
                        color = getNeutralTextColor(LocalSolrinoColors.current),
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                        style = LocalSolrinoTypography.current.subtitleMedium,
                    )
                },
                actions = {
                    actionBar.actions.forEach { action ->
                        when (action) {
                            is AddToFavoriteAction -> {
                                // An empty heart is shown while the page can be added to
                                // favourites. Tapping it sends the same action object back to the
                                // caller, which decides what happens next.
                                TopBarActionView(
                                    icon = painterResource(id = R.drawable.ic_favorite),
                                    onClick = { onAction(action) }
                                )

                            }

                            is RemoveFromFavoriteAction -> {
                                // The filled heart in the favourite colour marks a page that is
                                // already a favourite. Its action removes it.
                                TopBarActionView(
                                    icon = painterResource(id = R.drawable.ic_favorite_filled),
                                    contentColor = LocalSolrinoColors.current.extendedPalette.favoriteIcon,
                                    onClick = { onAction(action) }
                                )
                            }

                            is ShareUrlAction -> {
                                TopBarActionView(
                                    icon = painterResource(id = R.drawable.ic_share),
                                    onClick = { onAction(action) }
                                )
                            }

                            else -> Unit
                        }
                    }
                },
                backgroundColor = getNeutralBackgroundColor(LocalSolrinoColors.current)
            )
        }
        else -> Unit
    }
}

/**
 * Draws the current layer's image with pinch and button zoom, its pins, the layer picker and the
 * selected pin's card. It also forwards the actions of pins that have no card.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun InteractiveImageScreenContent(
    state: InteractiveImageScreenState.Loaded,
    onFloorSelectorClicked: () -> Unit,
    onFloorSelected: (InteractiveImageLayerViewData) -> Unit,
    onMarkerClicked: (InteractiveImagePinViewData) -> Unit,
    onMarkerFavoriteClicked: (MarkerItemViewData) -> Unit,
    onMarkerUnselected: () -> Unit,
    onAction: (GlobalAction) -> Unit,
) {
    // selectedLayerIndex must be a valid index into layers, otherwise this lookup throws.
    val currentFloor = state.data.layers[state.selectedLayerIndex]
    val imageUrl = currentFloor.image.url
    // Both scroll states and imagePosition are keyed on the layer title, so switching to a layer
    // with a different title starts them fresh. Layers that share a title keep the same values.
    val horizontalScrollState = remember(currentFloor.title) { ScrollState(0) }
    val verticalScrollState = remember(currentFloor.title) { ScrollState(0) }
    var imagePosition by remember(currentFloor.title) { mutableStateOf(Offset.Zero) }
    // Scale, offsets and image size are not keyed on the layer. They are reset only when a newly
    // loaded image reports a different intrinsic size, in the effect further down.
    var scale by remember { mutableFloatStateOf(1f) }
    var offsetX by remember { mutableFloatStateOf(0f) }
    var offsetY by remember { mutableFloatStateOf(0f) }
    var imageHeight by remember { mutableFloatStateOf(0f) }
    var imageWidth by remember { mutableFloatStateOf(0f) }
    // Zoom limits shared by the pinch gesture and the zoom buttons.
    val minScale = 0.5f
    val maxScale = 4f

    BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
        // The container size is converted to pixels because intrinsic image sizes and
        // graphics-layer translations are in pixels.
        val containerWidth = with(LocalDensity.current) { maxWidth.toPx() }
        val containerHeight = with(LocalDensity.current) { maxHeight.toPx() }

        Box(
            modifier = Modifier
                .fillMaxSize()
                .horizontalScroll(horizontalScrollState)
                .verticalScroll(verticalScrollState)
                .clip(RectangleShape)
                .background(LocalSolrinoColors.current.extendedPalette.soulages)
                .combinedClickable(onClick = { onMarkerUnselected() })
                .pointerInput(Unit) {
                    detectTransformGestures { _, pan, zoom, _ ->
                        scale = (scale * zoom).coerceIn(minScale, maxScale)
                        // Keep the scaled image inside the container while panning
                        val maxOffsetX = (imageWidth * scale - containerWidth).coerceAtLeast(0f) / 2
                        // graphicsLayer scales around the layer centre by default, so the overflow
                        // is split evenly between both sides. For example, a 1000 px image at
                        // scale 2 in a 1080 px container gives (2000 − 1080) / 2 = 460, so offsetX
                        // stays within ±460. An image smaller than the container gets a bound of
                        // 0, which pins its offset to 0.
                        val maxOffsetY = (imageHeight * scale - containerHeight).coerceAtLeast(0f) / 2
                        // The pan is added to the old offset before clamping, so dragging against
                        // a limit stops there instead of drifting.
                        offsetX = (offsetX + pan.x).coerceIn(-maxOffsetX, maxOffsetX)
                        offsetY = (offsetY + pan.y).coerceIn(-maxOffsetY, maxOffsetY)
                    }
                },
            contentAlignment = Alignment.TopStart
        ) {
            SubcomposeAsyncImage(
                model = imageUrl,
                contentDescription = null,
                modifier = Modifier
                    .fillMaxSize()
                    .graphicsLayer {
                        // Scale and translation are applied at draw time only. Layout, and so the
                        // image's measured position, does not change while zooming or panning.
                        scaleX = scale
                        scaleY = scale
                        translationX = offsetX
                        translationY = offsetY
                    }
                    .onGloballyPositioned {
                        // Stores the image's layout position so pins can be placed relative to it.
                        imagePosition = it.positionInParent()
                    },
                contentScale = ContentScale.None,
                filterQuality = FilterQuality.None,
            ) {
                val painterState = painter.state
                if (painterState is AsyncImagePainter.State.Success) {
                    val intrinsicSize = painterState.painter.intrinsicSize
                    // Keyed on intrinsicSize, so the fit runs once per distinct loaded image size
                    // and not on every recomposition.
                    LaunchedEffect(intrinsicSize) {
                        // Fit the loaded image into the container and reset the pan
                        imageWidth = intrinsicSize.width
                        imageHeight = intrinsicSize.height
                        // Fits the whole image into the container. For a 2000×1000 image in a
                        // 1080×1920 container this gives min(0.54, 1.92) = 0.54. The value is not
                        // passed through coerceIn, so it can fall outside 0.5–4 until the next
                        // gesture or button press clamps it.
                        scale = minOf(containerWidth / imageWidth, containerHeight / imageHeight)
                        offsetX = 0f
                        offsetY = 0f
                    }
                }
                // Draws the loaded image, or whatever Coil shows for the loading and error states.
                SubcomposeAsyncImageContent()
            }

            // Pins are drawn as siblings of the image, so they are not inside its graphics layer.
            // They follow the scale through their own maths but not the pan offsets.
            currentFloor.pins.forEach {
                MarkerComposable(
                    marker = it,
                    scale = scale,
                    imagePosition = imagePosition,
                    imageHeight = imageHeight,
                    onClick = { onMarkerClicked(it) },
                )
            }
        }

        // The buttons zoom in steps of 0.5 and pull the offset back inside the new bounds, as the
        // pinch gesture does.
        val zoomBy: (Float) -> Unit = { step ->
            scale = (scale + step).coerceIn(minScale, maxScale)
            val maxOffsetX = (imageWidth * scale - containerWidth).coerceAtLeast(0f) / 2
            val maxOffsetY = (imageHeight * scale - containerHeight).coerceAtLeast(0f) / 2
            offsetX = offsetX.coerceIn(-maxOffsetX, maxOffsetX)
            offsetY = offsetY.coerceIn(-maxOffsetY, maxOffsetY)
        }
        CustomAdjusterControlView(
            modifier = Modifier.align(Alignment.TopEnd),
            topButtonOnClick = { zoomBy(0.5f) },
            bottomButtonOnClick = { zoomBy(-0.5f) },
            topIcon = R.drawable.ic_plus,
            bottomIcon = R.drawable.ic_minus,
        )
        // The layer picker is shown only when there is more than one layer.
        if (state.data.layers.size > 1) {
            LayerControlsView(
                modifier = Modifier.align(Alignment.TopStart),
                currentFloor = currentFloor,
                state = state,
                onFloorSelectorClicked = onFloorSelectorClicked,
                onFloorSelected = onFloorSelected,
            )
        }

        // The card appears only for a selected pin whose action is ShowExploreCardAction with
        // content. A card action without content shows nothing and is not forwarded either.
        val selectedMarkerData = state.selectedMarker?.action
        if (selectedMarkerData is ShowExploreCardAction && selectedMarkerData.content != null) {
            InteractiveImageCardView(
                modifier = Modifier.align(Alignment.BottomCenter),
                content = selectedMarkerData.content,
                onAction = onAction,
                onFavoriteClicked = { onMarkerFavoriteClicked(it) }
            )
        }

        // Keyed on the selected pin, so each new selection forwards its action once. Selecting the
        // same pin again while it is still selected does not fire a second time.
        LaunchedEffect(state.selectedMarker) {
            // Markers without an explore card forward their action directly
            val action = state.selectedMarker?.action
            if (action != null && action !is ShowExploreCardAction) {
                onAction(action)
            }
        }
    }
}

/**
 * The floor button shows the current layer's title and toggles the list through
 * onFloorSelectorClicked. While the state says the selector is open, it lists the other layers
 * below the button.
 */
@Composable
private fun LayerControlsView(
    modifier: Modifier = Modifier,
    currentFloor: InteractiveImageLayerViewData,
    state: InteractiveImageScreenState.Loaded,
    onFloorSelectorClicked: () -> Unit,
    onFloorSelected: (InteractiveImageLayerViewData) -> Unit
) {
    Column(
        modifier = modifier.padding(
            start = LocalPageContainerComponentSizes.current.sideMargins,
            top = 20.dp
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .shadow(16.dp)
                .height(40.dp)
                .width(96.dp)
                .clip(RoundedCornerShape(8.dp))
                .then(CommonHelpers.applyNeutralBackground(LocalSolrinoColors.current, Modifier))
                .clickable { onFloorSelectorClicked() },
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The weight lets the title take the space left after the chevrons, and it is
            // ellipsised to one line within the fixed 96 dp width.
            Text(
                text = currentFloor.title,
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = 8.dp),
                color = getNeutralTextColor(LocalSolrinoColors.current),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = TextStyle(
                    fontFamily = poppins,
                    fontWeight = FontWeight.W600,
                    fontSize = 12.sp,
                    lineHeight = 20.4.sp,
                    platformStyle = PlatformTextStyle(includeFontPadding = false)
                ),
            )
            Column(
                modifier = Modifier.padding(start = 2.dp, end = 8.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The opposite 3 dp offsets pull the two stacked 18 dp chevrons toward each other
                // so they fit the 40 dp row.
                Icon(
                    painter = painterResource(R.drawable.ic_chevron_up),
                    contentDescription = "",
                    modifier = Modifier
                        .padding(top = 0.dp)
                        .offset(y = 3.dp)
                        .size(18.dp),
                    tint = getIconColor(LocalSolrinoColors.current)
                )
                Icon(
                    painter = painterResource(R.drawable.ic_arrow_down),
                    contentDescription = "",
                    modifier = Modifier
                        .padding(bottom = 0.dp)
                        .offset(y = (-3).dp)
                        .size(18.dp),
                    tint = getIconColor(LocalSolrinoColors.current)
                )
            }
        }
        // The layer count is checked again here, although the caller already shows this view only
        // for more than one layer.
        if (state.isLayerSelectorOpened && state.data.layers.size > 1) {
            // Leaves out the selected layer by index, so each listed row switches to a different
            // layer.
            state
                .data
                .layers
                .filterIndexed { index, _ -> index != state.selectedLayerIndex }
                .forEach { LayerView(onFloorSelected, it) }
        }
    }
}

/**
 * One row of the open layer list. Each row brings its own 8 dp spacer above it, so the gap also
 * appears between the floor button and the first row.
 */
@Composable
private fun LayerView(
    onFloorSelected: (InteractiveImageLayerViewData) -> Unit,
    floor: InteractiveImageLayerViewData
) {
    Spacer(modifier = Modifier.height(8.dp))
    Row(
        modifier = Modifier
            .shadow(16.dp)
            .height(40.dp)
            .width(96.dp)
            .clip(RoundedCornerShape(8.dp))
            .clickable {
                // Only reports the chosen layer. Closing the list and changing the index are left
                // to whoever handles onFloorSelected.
                onFloorSelected(floor)
            }
            .background(LocalSolrinoColors.current.neutral.background.colorBgMedium),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = floor.title,
            modifier = Modifier
                .padding(horizontal = 8.dp),
            color = getNeutralTextColor(LocalSolrinoColors.current),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = TextStyle(
                fontFamily = poppins,
                fontWeight = FontWeight.W600,
                fontSize = 12.sp,
                lineHeight = 20.4.sp,
                platformStyle = PlatformTextStyle(includeFontPadding = false)
            ),
        )
    }
}

/**
 * Places one pin over the image from its image-pixel coordinates and the current scale.
 */
@Composable
fun MarkerComposable(
    marker: InteractiveImagePinViewData,
    scale: Float,
    imagePosition: Offset,
    imageHeight: Float,
    onClick: () -> Unit
) {
    val markerSize = 56.dp
    // marker.x and marker.y are in unscaled image pixels and are multiplied by the same scale the
    // image is drawn with.
    val markerLeft = marker.x * scale
    val markerTop = marker.y * scale

    val imageLeft = imagePosition.x
    val imageTop = imagePosition.y

    // Marker y is measured up from the bottom of the scaled image; the marker is centred on its point
    val offsetX = (imageLeft + markerLeft - markerSize.toPx() / 2).roundToInt()
    // Example with scale 2, imageHeight 500, marker y 100, imageTop 0 and a 112 px marker (56 dp
    // at density 2): 0 + 1000 − 200 − 56 = 744 px. Before imageHeight is known it is 0, so pins
    // sit at or above the image's top edge.
    val offsetY = (imageTop + scale.times(imageHeight) - markerTop - markerSize.toPx() / 2).roundToInt()

    AsyncImage(
        model = marker.image.url,
        contentDescription = "marker",
        modifier = Modifier
            .offset {
                IntOffset(
                    offsetX, offsetY
                )
            }
            .shadow(16.dp, CircleShape)
            .size(markerSize)
            .clip(CircleShape)
            .border(4.dp, DAVID_100, CircleShape)
            .clickable { onClick() },
        contentScale = ContentScale.FillBounds
    )
}

/**
 * Card for a selected pin: header image, optional favourite toggle, title, optional subtitle and
 * one primary button.
 */
@Composable
private fun InteractiveImageCardView(
    modifier: Modifier = Modifier,
    content: MarkerItemViewData,
    onAction: (GlobalAction) -> Unit,
    onFavoriteClicked: (MarkerItemViewData) -> Unit,
) {
    // The caller's modifier goes first so its alignment in the parent box applies before this
    // card's own padding and clip.
    Box(
        modifier = Modifier
            .then(modifier)
            .fillMaxWidth()
            .padding(vertical = 16.dp, horizontal = 24.dp)
            .shadow(16.dp)
            .clip(RoundedCornerShape(8.dp))
            .clickable { content.action?.let { onAction(it) } },
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier.fillMaxWidth().then(CommonHelpers.applyNeutralBackground(LocalSolrinoColors.current, Modifier)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Box(
                modifier = Modifier
                    .height(96.dp)
                    .fillMaxWidth(), contentAlignment = Alignment.TopStart
            ) {
                AsyncImage(
                    model = content.imageUrl,
                    contentDescription = "",
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.FillWidth
                )
                // A null isFavorite hides the toggle. true shows a filled heart in the favourite
                // colour, and false shows an empty heart in the neutral icon colour.
                if (content.isFavorite != null) {
                    IconButton(
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .padding(14.dp)
                            .background(
                                color = getNeutralBackgroundColor(LocalSolrinoColors.current),
                                shape = LocalSolrinoShapes.current.small
                            ),
                        onClick = { onFavoriteClicked.invoke(content) },
                    ) {
                        Icon(
                            painter = painterResource(
                                id = if (content.isFavorite == true) {
                                    R.drawable.ic_favorite_filled
                                } else R.drawable.ic_favorite
                            ),
                            contentDescription = null,
                            tint = if (content.isFavorite == true) LocalSolrinoColors.current.extendedPalette.favoriteIcon
                                else LocalSolrinoColors.current.neutral.icon.colorIcon
                        )
                    }
                }
            }
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Spacer(modifier = Modifier.height(12.dp))
                Text(
                    text = content.title,
                    color = getNeutralTextColor(LocalSolrinoColors.current),
                    style = LocalSolrinoTypography.current.cardTitleSmall
                )
                // An empty subtitle is skipped along with its spacer, so the button moves up.
                if (content.subtitle.isNotEmpty()) {
                    Spacer(modifier = Modifier.height(8.dp))
                    Text(
                        text = content.subtitle,
                        color = getNeutralTextColor(LocalSolrinoColors.current),
                        style = LocalSolrinoTypography.current.bodySmall
                    )
                }
                // The button is always drawn. Without button data it has no icon and uses the
                // translated "tabbar.explore" text.
                val button: ButtonComponentViewData? = content.button
                Spacer(
                    modifier = Modifier.height(16.dp)
                )
                ButtonView(
                    size = ComponentSizeTypeViewData.LARGE,
                    type = ButtonTypeViewData.PRIMARY,
                    icon = button?.icon,
                    text = button?.text ?: getTranslation("tabbar.explore"),
                    onClick = {
                        // The button's own action wins over the card's action
                        if (button?.action != null) {
                            // button.action can be passed as non-null here because it was just
                            // checked. If neither action is set, the tap does nothing.
                            onAction(button.action)
                        } else if (content.action != null) {
                            onAction(content.action)
                        }
                    }
                )
            }
        }
    }
}
