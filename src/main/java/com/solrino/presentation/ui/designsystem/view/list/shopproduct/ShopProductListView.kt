/*
 * Renders one shop product card in Compose: a square image with rounded corners, then the title,
 * subtitle and price stacked beneath it. The caller's size type picks the picture width from the
 * page's component size table, and that width also caps the title. Taps anywhere on the card
 * column call the caller's onClick, with no visual press feedback.
 */
package com.solrino.presentation.ui.designsystem.view.list.shopproduct

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.style.LineBreak
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import app.compose.CommonHelpers.clipRoundedCorners
import app.compose.theme.AppUiUtils
import com.solrino.presentation.model.listitem.ShopProductListViewData
import com.solrino.presentation.model.type.ComponentSizeTypeViewData
import com.solrino.presentation.ui.designsystem.page.LocalPageContainerComponentSizes
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoColors
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoTypography

/**
 * Takes all text and the image URL from data and uses size only to choose the picture width.
 */
@Composable
fun ShopProductComponent(
    data: ShopProductListViewData,
    size: ComponentSizeTypeViewData,
    onClick: () -> Unit
) {
    // Remembered so the same source survives recompositions; it is handed to clickable together
    // with a null indication, so pressing the card draws no ripple or highlight.
    val interactionSource = remember { MutableInteractionSource() }
    BoxWithConstraints(
        modifier = Modifier
            .semantics(mergeDescendants = false) {
                // Fixed tag that UI tests can use to find a card; mergeDescendants = false keeps
                // the children's semantics separate rather than merged into this node.
                testTag = "TestTag.SHOP_CARD_TAG"
            }
    ) {
        // Maps each size type to a width from the page's size table; TRACK_ITEM and EXTRASMALL
        // both read extraSmall, so they give equally wide cards. Because this when is used as a
        // value with no else branch, any new size type needs its own branch here.
        val pictureSize = when (size) {
            ComponentSizeTypeViewData.SMALL -> LocalPageContainerComponentSizes.current.small
            ComponentSizeTypeViewData.MEDIUM -> LocalPageContainerComponentSizes.current.medium
            ComponentSizeTypeViewData.LARGE -> LocalPageContainerComponentSizes.current.large
            ComponentSizeTypeViewData.EXTRASMALL -> LocalPageContainerComponentSizes.current.extraSmall
            ComponentSizeTypeViewData.TRACK_ITEM -> LocalPageContainerComponentSizes.current.extraSmall
        }
        Column(
            modifier = Modifier
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    enabled = true,
                    onClickLabel = null,
                    role = null,
                    onClick = onClick
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The fixed width plus aspectRatio(1f) makes the image square: a 120 dp width gives a
            // 120 by 120 dp image, with corners rounded at radius 8f.
            val clippedAsyncImage = clipRoundedCorners(
                radius = 8f,
                modifier = Modifier
                    .width(pictureSize)
                    .aspectRatio(1f)
            )
            // Crop scales the image to fill the whole square and cuts off whatever overflows, so
            // the image is never distorted or letterboxed.
            AsyncImage(
                model = data.imageUrl,
                contentDescription = "",
                modifier = clippedAsyncImage,
                contentScale = ContentScale.Crop
            )

            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The title is limited to 80% of the picture width, so a 120 dp picture gives a 96
                // dp title that wraps to at most two lines before the ellipsis.
                // LineBreak.Paragraph is set in the style, and the 8 dp top padding separates the
                // title from the image.
                Text(
                    modifier = Modifier
                        .padding(
                            start = 0.dp,
                            top = 8.dp,
                            end = 0.dp,
                            bottom = 0.dp
                        )
                        .width(pictureSize * .8f),
                    text = data.title,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = LocalSolrinoTypography.current.cardTitleSmall.copy(
                        lineBreak = LineBreak.Paragraph
                    ),
                    color = AppUiUtils.getNeutralTextColor(LocalSolrinoColors.current)
                )
                // Unlike the title, this text has no width set, so a long subtitle can make the
                // column wider than the image, up to the incoming constraints, before it is cut to
                // one line.
                Text(
                    text = data.subtitle,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = LocalSolrinoTypography.current.bodySmall,
                    color = AppUiUtils.getNeutralTextMediumColor(LocalSolrinoColors.current)
                )
                // The price uses the same neutral color as the title and may wrap to two lines.
                Text(
                    text = data.price,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = LocalSolrinoTypography.current.bodyMedium,
                    color = AppUiUtils.getNeutralTextColor(LocalSolrinoColors.current)
                )
            }
        }
    }
}
