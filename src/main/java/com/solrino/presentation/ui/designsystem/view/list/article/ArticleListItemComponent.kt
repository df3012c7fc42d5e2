/*
 * Draws a clickable article card in one of two layouts, picked by the size style. SMALL puts an
 * 80dp square image to the left of the text in a row. Any other style stacks a full-width 200dp
 * image above the text. Both layouts use the same two private helpers: one fills the image slot
 * and the other draws the text block. All colors and the title typography come from the theme's
 * composition locals, read through `.current` on each recomposition.
 */
package com.solrino.presentation.ui.designsystem.view.list.article

import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.AsyncImage

import com.solrino.presentation.R
import com.solrino.presentation.model.listitem.ArticleListItemViewData
import com.solrino.presentation.model.type.ComponentSizeTypeViewData
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoColors
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoTypography
import com.solrino.presentation.ui.designsystem.theme.getTranslation
import com.solrino.presentation.ui.designsystem.theme.typography.Poppins as poppins

/**
 * The image URL and title are the only fields read from `data`. `onClick` fires for a tap anywhere
 * on the card, because the click handler is on the outer row.
 */
@Composable
fun ArticleComponent(
    modifier: Modifier = Modifier,
    data: ArticleListItemViewData,
    style: ComponentSizeTypeViewData,
    onClick: () -> Unit,
) {
    // The card outline and both image boxes reuse this radius, so their corners match. The value
    // 8f becomes 8.dp where it is used.
    val borderRadius: Float = 8f

    // Modifiers apply in this order: the caller's modifier, then click, clip, background and
    // border. The border uses the same rounded shape as the clip, so the 1dp outline follows the
    // clipped corners.
    val modifier1 = modifier
        .clickable { onClick() }
        .clip(RoundedCornerShape(borderRadius.dp))
        .background(LocalSolrinoColors.current.neutral.background.colorBg)
        .border(
            width = 1.dp,
            color = LocalSolrinoColors.current.neutral.background.colorBgMedium,
            shape = RoundedCornerShape(borderRadius.dp)
        )

    // With top alignment, the thumbnail and the text line up at the top in SMALL. In the other
    // layout this row holds only the stacked column.
    Row(
        modifier = modifier1,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // Only SMALL takes the side-by-side layout. Every other enum value falls through to the
        // stacked layout.
        if (style == ComponentSizeTypeViewData.SMALL) {
            // There is padding on the start, top and bottom only. The text block that follows adds
            // its own 16dp padding, which spaces it from the thumbnail.
            Box(
                modifier = Modifier
                    .padding(start = 16.dp, top = 16.dp, bottom = 16.dp)
                    .size(80.dp)
                    .clip(RoundedCornerShape(borderRadius.dp))
                    .background(LocalSolrinoColors.current.neutral.background.colorBgMedium),
                contentAlignment = Alignment.Center
            ) {
                ArticleListItemImage(
                    imageUrl = data.imageUrl
                )
            }
            ArticleTitleAndSubtitle(data.title)
        } else {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // There is no bottom padding here. The text block's 16dp padding provides the gap
                // under the image.
                Box(
                    modifier = Modifier
                        .padding(start = 16.dp, top = 16.dp, end = 16.dp)
                        .fillMaxWidth()
                        .height(200.dp)
                        .clip(RoundedCornerShape(borderRadius.dp))
                        .background(LocalSolrinoColors.current.neutral.background.colorBgMedium),
                    contentAlignment = Alignment.Center
                ) {
                    ArticleListItemImage(
                        imageUrl = data.imageUrl
                    )
                }
                ArticleTitleAndSubtitle(data.title)
            }
        }
    }
}

@Composable
private fun ArticleListItemImage(imageUrl: String) {
    // Only an empty string shows the placeholder icon. Any non-empty string is passed to
    // AsyncImage to load.
    if (imageUrl.isNotEmpty()) {
        // Crop scaling fills the whole box without letterboxing and trims overflow. The 8dp clip
        // matches the enclosing box's rounded corners.
        AsyncImage(
            model = imageUrl,
            contentDescription = null,
            modifier = Modifier
                .fillMaxSize()
                .clip(RoundedCornerShape(8.dp)),
            contentScale = ContentScale.Crop,
        )
    } else {
        // Placeholder icon when the article has no image
        Icon(
            painter = painterResource(R.drawable.ic_link_share),
            contentDescription = "",
            modifier = Modifier.size(32.dp),
            tint = LocalSolrinoColors.current.neutral.icon.colorIcon
        )
    }
}

@Composable
private fun ArticleTitleAndSubtitle(title: String) {
    // `fillMaxWidth` takes the width left after the thumbnail in SMALL, or the full column width
    // in the stacked layout.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Long titles are cut at two lines with an ellipsis, so the card height stays bounded.
        Text(
            text = title,
            color = LocalSolrinoColors.current.neutral.text.colorText,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = LocalSolrinoTypography.current.cardTitleSmall
        )
        Spacer(modifier = Modifier.height(4.dp))
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The label is looked up by its translation key. Its style is built inline with a
            // fixed 12sp underlined Poppins font, not taken from the typography local the title
            // uses.
            Text(
                text = "heroCarousel.learnMore".getTranslation(),
                style = TextStyle(
                    color = LocalSolrinoColors.current.neutral.text.colorText,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.W600,
                    fontFamily = poppins,
                    textDecoration = TextDecoration.Underline,
                    lineHeight = 20.4.sp,
                ),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            Spacer(modifier = Modifier.width(4.dp))
            // A 16dp trailing icon that reuses the placeholder drawable. Its empty content
            // description marks it as decorative.
            Icon(
                painter = painterResource(R.drawable.ic_link_share),
                contentDescription = "",
                modifier = Modifier.size(16.dp),
                tint = LocalSolrinoColors.current.neutral.icon.colorIcon
            )
        }
    }
}
