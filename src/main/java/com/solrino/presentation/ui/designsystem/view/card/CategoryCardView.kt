/*
 * Draws a small category tile: a clipped, clickable Box of fixed height that stacks a cropped
 * image, a see-through tint and centred text. Its width comes from the page's `small` size
 * composition local, and its height is always CardHeight. A tap sends the item's own action to
 * onAction. The caller's modifier is applied first, so its settings come before the card's size,
 * clip and click handling.
 */
package com.solrino.presentation.ui.designsystem.view.card

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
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
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImage
import com.solrino.presentation.model.action.GlobalAction
import com.solrino.presentation.model.listitem.CategoryCardListItemViewData
import com.solrino.presentation.ui.designsystem.page.LocalPageContainerComponentSizes
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoColors
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoTypography

/**
 * Inner padding for the text. With a 56 dp height and 16 dp at top and bottom, 24 dp of height is
 * left for the text.
 */
private val CardPadding = 16.dp
private val CardShapeCorner = 8.dp
private val CardHeight = 56.dp

@Composable
fun CategoryCardView(
    data: CategoryCardListItemViewData,
    onAction: (GlobalAction) -> Unit,
    modifier: Modifier = Modifier,
) {

    // One shape is used both for clipping the content and for bounding the click indication.
    val shape = RoundedCornerShape(CardShapeCorner)

    // The card width is taken from the page container sizes, so tiles follow the page's size scale
    // and not a fixed number.
    val small = LocalPageContainerComponentSizes.current.small
    // Pixel size is computed but not used
    with(LocalDensity.current) { small.roundToPx() }
    // clip comes before clickable, so the press ripple stays inside the rounded corners.
    Box(
        modifier = modifier
            .height(CardHeight)
            .width(small)
            .clip(shape)
            .clickable(
                onClick = {
                    onAction(
                        data.action
                    )
                }
            ),
        contentAlignment = Alignment.TopStart,
    ) {
        // The description is null because the text on top carries the meaning, and null marks the
        // image as decorative.
        AsyncImage(
            model = data.image,
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
        // A 40% alpha tint over the whole image dims it so the text stands out.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    color = LocalSolrinoColors.current.extendedPalette.soulages.copy(
                        alpha = 0.4f
                    )
                )
        )
        // fillMaxSize lets TextAlign.Center centre the text horizontally across the padded width.
        // TextAlign does not centre vertically, so the text starts at the top of the padded area,
        // 16 dp from the card's top edge.
        Text(
            text = data.text,
            modifier = Modifier
                .fillMaxSize()
                .padding(CardPadding),
            color = LocalSolrinoColors.current.extendedPalette.david,
            style = LocalSolrinoTypography.current.cardTitleSmall,
            textAlign = TextAlign.Center
        )
    }
}
