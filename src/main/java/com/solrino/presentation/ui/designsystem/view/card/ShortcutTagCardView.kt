/*
 * Draws the same fixed-size, rounded card as the shortcut card, with a gradient over the cropped
 * image, but without a button. The whole card is clickable and passes the item's action to
 * onAction. Its text sits at the bottom left, inside margins taken from the page container's
 * sizes.
 */
package com.solrino.presentation.ui.designsystem.view.card

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage

import app.compose.theme.AppUiUtils
import com.solrino.presentation.model.action.GlobalAction
import com.solrino.presentation.model.listitem.ShortcutTagCardListItemViewData
import com.solrino.presentation.ui.designsystem.page.LocalPageContainerComponentSizes
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoColors
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoTypography

/**
 * These match the shortcut card's width, height and corner radius.
 */
private val CardWidth = 248.dp
private val CardShapeCorner = 8.dp
private val CardHeight = 256.dp

@Composable
fun ShortcutTagCardView(
    data: ShortcutTagCardListItemViewData,
    onAction: (GlobalAction) -> Unit,
    modifier: Modifier = Modifier
) {
    // Clickable comes after clip, so the press indication is drawn within the rounded shape. The
    // caller's modifier still sits outside the fixed size.
    Box(
        modifier = modifier
            .height(CardHeight)
            .width(CardWidth)
            .clip(shape = RoundedCornerShape(CardShapeCorner))
            .clickable { onAction(data.action) },
        contentAlignment = Alignment.TopStart,
    ) {
        AsyncImage(
            model = data.image,
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
        // Gradient overlay from transparent to 85% black
        Box(
            modifier = Modifier
                .background(
                    Brush.verticalGradient(
                        0f to Color(0),
                        1f to Color(0xFF000000).copy(alpha = 0.85f)
                    )
                )
                .fillMaxSize()
        )
        // The padding comes from LocalPageContainerComponentSizes, so the inset follows the
        // current page's side margins instead of a card constant. The same value is used on all
        // four sides.
        Box(
            modifier = Modifier.fillMaxSize().padding(
                LocalPageContainerComponentSizes.current.sideMargins),
            contentAlignment = Alignment.BottomStart
        ) {
            // Full width makes the ellipsis fall at the right margin. Nothing else shares this
            // box, so the text is limited only by five lines and the padded card height.
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = data.text,
                color = AppUiUtils.getNeutralTextColor(LocalSolrinoColors.current),
                overflow = TextOverflow.Ellipsis,
                maxLines = 5,
                style = LocalSolrinoTypography.current.cardTitleMedium
            )
        }
    }
}
