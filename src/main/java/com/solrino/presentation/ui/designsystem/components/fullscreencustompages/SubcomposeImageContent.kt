/*
 * Draws the async image only after it has loaded. On load it fits and positions the image by
 * writing to size, scale and offset states that the caller owns. A failed load reports an error
 * once through onAction, and while loading nothing is drawn.
 */
package com.solrino.presentation.ui.designsystem.components.fullscreencustompages

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageContent
import coil.compose.SubcomposeAsyncImageScope
import com.solrino.presentation.model.action.GlobalAction
import kotlin.math.min
import kotlin.math.roundToInt

@Composable
internal fun SubcomposeImageContent(scope: SubcomposeAsyncImageScope,
                                    onAction: (action: GlobalAction) -> Unit,
                                    screenHeight: Float,
                                    screenWidth: Float,
                                    imageHeight: MutableFloatState,
                                    imageWidth: MutableFloatState,
                                    scale: MutableFloatState,
                                    offsetX: MutableFloatState,
                                    offsetY: MutableFloatState
) {
        val state = scope.painter.state
        if (state is AsyncImagePainter.State.Error) {
            // The key never changes, so the error is reported once while this branch stays in
            // composition, not on every recomposition.
            LaunchedEffect(true) {
                showImageError(state, onAction)
            }
        } else if (state is AsyncImagePainter.State.Success) {
            // Once the image size is known, fit it to the screen and set the initial offset
            LaunchedEffect(state.painter.intrinsicSize) {
                setImageHeight(imageHeight, state.painter.intrinsicSize.height)
                setImageWidth(imageWidth, state.painter.intrinsicSize.width)
                // Skips zero or unspecified sizes. An unspecified size has NaN dimensions, which
                // fail both checks.
                if (getImageHeight(imageHeight) > 0 && getImageWidth(imageWidth) > 0) {
                    val scaledHeight = getImageHeight(imageHeight) * getScale(scale)
                    val scaledWidth = getImageWidth(imageWidth) * getScale(scale)
                    // The offsets use the scale from before the fitting below. An image larger
                    // than the screen gives negative offsets.
                    val newOffsetY = ((screenHeight - scaledHeight) / 6.0f).roundToInt()
                    val newOffsetX = ((screenWidth - scaledWidth)/ 4.0f).roundToInt()
                    // Only images shorter than the screen are fitted, using the smaller ratio.
                    // Example: a 1000×2000 screen, a 500×1000 image and scale 1 give offsets 125
                    // and 167, then scale 2.
                    if (getImageHeight(imageHeight) < screenHeight){
                        val widthScale = screenWidth / getImageWidth(imageWidth)
                        val heightScale = screenHeight/ getImageHeight(imageHeight)
                        setScale(scale, min(widthScale, heightScale))
                    }
                    setOffsetX(offsetX, newOffsetX)
                    setOffsetY(offsetY, newOffsetY)
                }
            }
            // ContentScale.None draws the image unscaled, at its intrinsic size.
            scope.SubcomposeAsyncImageContent(contentScale = ContentScale.None)
        }
    }
