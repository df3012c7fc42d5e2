/*
 * Draws a clickable campaign card that is 292 dp wide, built from three layers stacked in one Box:
 * a cropped remote image, a darkening vertical gradient, and a bottom-aligned title and subtitle.
 * The Box height is IntrinsicSize.Min, so the card's height follows its children's intrinsic
 * heights. The text column's 304 dp spacer, plus the two texts and the bottom margin, sets the
 * smallest height the card can take. Text colours, typography and side margins come from
 * composition locals.
 */
package com.solrino.presentation.ui.designsystem.view.card

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.solrino.presentation.model.component.CampaignItemViewData
import com.solrino.presentation.ui.designsystem.page.LocalPageContainerComponentSizes
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoColors
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoTypography

@Composable
fun CampaignCardComponent(
    component: CampaignItemViewData,
    onClick: () -> Unit
) {
    // Both the image and the gradient overlay are clipped with this one radius, so they keep
    // matching rounded corners; if they differed, image corners would show past the overlay.
    val campaignImageCorners = 16f

    // Children of a Box draw in order, so the image is at the bottom, the gradient above it and
    // the text on top. The clickable is on this outer Box, so a tap anywhere on the card,
    // including over the text, calls onClick.
    Box(
        modifier =
            Modifier
                .width(292.dp)
                .height(IntrinsicSize.Min)
                .clickable(
                    onClick = { onClick() }
                ),
        contentAlignment = Alignment.TopStart
    ) {
        // Crop scales the image to cover the whole card and cuts off any overflow, so the image
        // never leaves empty bands whatever its aspect ratio.
        AsyncImage(
            model = component.imageUrl,
            contentDescription = "",
            modifier =Modifier
                .fillMaxSize()
                .clip(RoundedCornerShape(campaignImageCorners.dp)),
            contentScale = ContentScale.Crop
        )
        // Scrim: faint at the top, it reaches the dark colour at 0.8 alpha by 84% of the height
        // and keeps it below that point. This makes the bottom text readable over bright images.
        Box(modifier = Modifier
            .clip(RoundedCornerShape(campaignImageCorners.dp))
            .background(
                Brush.verticalGradient(
                    0.0f to Color(0x141B1B1B),
                    0.84f to Color(0xFF1B1B1B).copy(0.8f),
                ))
            .fillMaxSize()
        )

        // The same margin is used for start, end and bottom, so the text lines up with the page's
        // side margins. Top is 0 because the spacer sets the space above the text.
        val sideMargins = LocalPageContainerComponentSizes.current.sideMargins
        Column(
            modifier = Modifier
                .padding(
                    start = sideMargins,
                    top = 0.dp,
                    end = sideMargins,
                    bottom = sideMargins
                )
                .fillMaxSize(),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.Start
        ) {
            // With Arrangement.Bottom, the content is packed at the bottom, and this spacer sets
            // how tall the column must be. If the card is taller, the extra space goes above the
            // spacer.
            Spacer(modifier = Modifier.height(304.dp))

            Text(
                text = component.title,
                color = LocalSolrinoColors.current.extendedPalette.laPie,
                style = LocalSolrinoTypography.current.cardTitleMedium
            )
            // Small fixed gap between the title and the subtitle.
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = component.subtitle,
                color = LocalSolrinoColors.current.extendedPalette.laPie,
                style = LocalSolrinoTypography.current.bodySmall
            )

        }
    }
}
