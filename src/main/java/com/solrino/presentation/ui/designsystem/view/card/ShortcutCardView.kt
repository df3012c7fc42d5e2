/*
 * Draws a fixed-size, rounded shortcut card from three layers stacked in one Box in call order:
 * the item's image cropped to fill the card, a darkening gradient over it, and a bottom-aligned
 * column with up to five lines of text and a small button. Only the button reacts to taps, and it
 * passes the item's own action to the caller's onAction.
 */
package com.solrino.presentation.ui.designsystem.view.card

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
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
import com.solrino.presentation.model.listitem.ShortcutCardListItemViewData
import com.solrino.presentation.model.type.ButtonTypeViewData
import com.solrino.presentation.model.type.ComponentSizeTypeViewData
import com.solrino.presentation.ui.designsystem.theme.Icon
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoColors
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoTypography
import com.solrino.presentation.ui.designsystem.view.button.ButtonView

/**
 * This inset applies on all four sides of the text column, leaving 216 by 224 dp of the 248 by 256
 * dp card for content.
 */
private val CardPadding = 16.dp
private val CardWidth = 248.dp
private val CardShapeCorner = 8.dp
private val CardHeight = 256.dp

@Composable
fun ShortcutCardView(
    data: ShortcutCardListItemViewData,
    onAction: (GlobalAction) -> Unit,
    modifier: Modifier = Modifier
) {
    // The caller's modifier comes first, so anything it adds, such as padding, sits outside the
    // fixed size and the rounded clip.
    Box(
        modifier = modifier
            .height(CardHeight)
            .width(CardWidth)
            .clip(shape = RoundedCornerShape(CardShapeCorner)),
        contentAlignment = Alignment.TopStart,
    ) {
        // Loads data.image asynchronously. Crop scales the image to cover the whole card, and the
        // clip above cuts away the overflow.
        AsyncImage(
            model = data.image,
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
        // Gradient overlay from transparent to 85% black
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    Brush.verticalGradient(
                        0f to Color(0),
                        1f to Color(0xFF000000).copy(alpha = 0.85f)
                    )
                )
        )
        // Bottom arrangement packs the text, spacer and button against the lower edge, where the
        // gradient is darkest.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(CardPadding),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.Start
        ) {
            // With weight and fill = false, short text takes only its own height, so the group
            // stays at the bottom. Long text is capped at the height left after the spacer and
            // button, and it is ellipsized there or at five lines, whichever comes first.
            Text(
                modifier = Modifier.weight(1f, fill = false),
                text = data.text,
                color = AppUiUtils.getNeutralTextColor(LocalSolrinoColors.current),
                overflow = TextOverflow.Ellipsis,
                maxLines = 5,
                style = LocalSolrinoTypography.current.bodyMedium
            )
            Spacer(modifier = Modifier.height(12.dp))
            ButtonView(
                size = ComponentSizeTypeViewData.SMALL,
                type = ButtonTypeViewData.GHOST_WHITE,
                text = data.buttonText,
                onClick = { onAction(data.action) },
                icon = Icon.ArrowNext
            )
        }
    }
}
