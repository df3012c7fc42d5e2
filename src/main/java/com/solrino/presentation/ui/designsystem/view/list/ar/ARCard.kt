/*
 * Draws a tappable card for an AR item: a square, cropped image with a dark corner shade and an AR
 * badge on top, then a title and an optional creator line below. The card width comes from the
 * page's component sizes, picked by the size type. The title style is also picked by the size
 * type. It reads composition locals for sizes, colours and typography, so it only works inside a
 * composition that provides them.
 */
package com.solrino.presentation.ui.designsystem.view.list.ar

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage

import com.solrino.presentation.R
import com.solrino.presentation.model.component.ARCardViewData
import com.solrino.presentation.model.type.ComponentSizeTypeViewData
import com.solrino.presentation.ui.designsystem.page.LocalPageContainerComponentSizes as LocalComponentSize
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoColors
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoTypography
import com.solrino.presentation.ui.designsystem.util.LinearGradient
import app.compose.theme.AppUiUtils

@Composable
fun ARCard(data: ARCardViewData, size: ComponentSizeTypeViewData, onClick: () -> Unit) {
    // Card width per size type; TRACK_ITEM uses the same extra-small width as EXTRASMALL. The
    // image is square, so this value also sets the image height.
    val cardSize =
        when (size) {
            ComponentSizeTypeViewData.SMALL -> LocalComponentSize.current.small
            ComponentSizeTypeViewData.MEDIUM -> LocalComponentSize.current.medium
            ComponentSizeTypeViewData.LARGE -> LocalComponentSize.current.large
            ComponentSizeTypeViewData.EXTRASMALL -> LocalComponentSize.current.extraSmall
            ComponentSizeTypeViewData.TRACK_ITEM -> LocalComponentSize.current.extraSmall
        }
    // Despite the name, this is the title style for every size type: SMALL, MEDIUM and LARGE get
    // cardTitleSmall, while EXTRASMALL and TRACK_ITEM get cardTitleExtraSmall.
    val cardTitleSmall =
        when (size) {
            ComponentSizeTypeViewData.SMALL -> LocalSolrinoTypography.current.cardTitleSmall
            ComponentSizeTypeViewData.MEDIUM -> LocalSolrinoTypography.current.cardTitleSmall
            ComponentSizeTypeViewData.LARGE -> LocalSolrinoTypography.current.cardTitleSmall
            ComponentSizeTypeViewData.EXTRASMALL -> LocalSolrinoTypography.current.cardTitleExtraSmall
            ComponentSizeTypeViewData.TRACK_ITEM -> LocalSolrinoTypography.current.cardTitleExtraSmall
        }

    // Clickable is set on the outer column, so a tap anywhere on the card calls onClick, including
    // the title and creator text.
    Column(
        modifier = Modifier
            .width(cardSize)
            .clickable(onClick = onClick),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The clip rounds the corners of all three stacked layers at once. Box children are drawn
        // in order, so the shade covers the image and the badge sits above both.
        Box(
            modifier = Modifier
                .clip(shape = RoundedCornerShape(8.dp))
                .fillMaxSize(),
            contentAlignment = Alignment.TopStart,
        ) {
            // Width cardSize with aspect ratio 1 gives a cardSize by cardSize square; Crop fills
            // that square and cuts off whatever overflows.
            AsyncImage(
                model = data.imageUrl,
                contentDescription = "",
                modifier = Modifier
                    .width(cardSize)
                    .aspectRatio(1f),
                contentScale = ContentScale.Crop,
            )
            // Diagonal shade from the top corner, fading out to fully transparent
            Box(
                modifier = Modifier
                    .background(
                        LinearGradient(
                            listOf(Color(0xFF1B1B1B).copy(alpha = 0.8f), Color(0x1B1B1B)),
                            listOf(0f, 0.33f),
                            startAngle = 225f,
                        ),
                    )
                    .size(cardSize),
            )
            // Center with End puts the badge at the right edge, centred vertically, inset 8dp from
            // the box edges.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(8.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.End,
            ) {
                Image(painter = painterResource(R.drawable.ic_ar), contentDescription = "")
            }
        }
        // Fixed 8dp gap between the image block and the title.
        Spacer(modifier = Modifier.height(8.dp))
        // The title shows at most two lines. No overflow is set, so Compose's default clipping
        // cuts off extra text instead of adding an ellipsis.
        Text(
            text = data.title,
            modifier = Modifier.fillMaxWidth(),
            color = AppUiUtils.getNeutralTextColor(LocalSolrinoColors.current),
            style = cardTitleSmall,
            maxLines = 2,
        )
        // The creator line and its 4dp gap appear only for a non-empty name. With an empty name
        // the title is the last element and no trailing space is added.
        if (data.creatorName.isNotEmpty()) {
            Spacer(modifier = Modifier.height(4.dp))
            // Limited to one line with an ellipsis, so a long creator name cannot make the card
            // taller.
            Text(
                text = data.creatorName,
                modifier = Modifier.fillMaxWidth(),
                color = AppUiUtils.getNeutralTextMediumColor(LocalSolrinoColors.current),
                style = LocalSolrinoTypography.current.bodySmall,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }
    }
}
