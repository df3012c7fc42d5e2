/*
 * Draws a venue as a clickable card made of a 4:3 picture, a name and an optional city, with width
 * and title style picked from the size argument. The sizes come from page-level component sizes,
 * read through a composition local, so the same size can render at different widths under
 * different page containers. OpenStateComponent maps an open state to a coloured badge, and
 * getVenueCity reduces an empty city to null.
 */
package com.solrino.presentation.ui.designsystem.view.list.venue

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.LineBreak
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.solrino.presentation.model.activityplanner.BadgeStyle
import com.solrino.presentation.model.activityplanner.BadgeViewData
import com.solrino.presentation.model.listitem.VenueListItemViewData
import com.solrino.presentation.model.type.ComponentSizeTypeViewData
import com.solrino.presentation.model.type.OpenStateType
import com.solrino.presentation.ui.designsystem.components.bagde.BadgeComponent
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoColors
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoTypography
import com.solrino.presentation.ui.designsystem.page.LocalPageContainerComponentSizes as LocalComponentSize
import app.compose.theme.AppUiUtils

/**
 * Sizes the whole card from the size argument and calls onClick once for a tap anywhere on it,
 * because the click handler sits on the outer column.
 */
@Composable
fun VenueComponent(
    data: VenueListItemViewData,
    size: ComponentSizeTypeViewData,
    onClick: () -> Unit
) {
    // Comes from the enclosing page's provider, so widths follow whichever page container hosts
    // the card rather than fixed dp values.
    val componentSize = LocalComponentSize.current
    val typography = LocalSolrinoTypography.current

    // TRACK_ITEM deliberately shares the extraSmall width with EXTRASMALL; because this when is
    // used as a value with no else, adding a size to the enum will not compile until it is mapped
    // here and below.
    val width = when (size) {
        ComponentSizeTypeViewData.SMALL -> componentSize.small
        ComponentSizeTypeViewData.MEDIUM -> componentSize.medium
        ComponentSizeTypeViewData.LARGE -> componentSize.large
        ComponentSizeTypeViewData.EXTRASMALL -> componentSize.extraSmall
        ComponentSizeTypeViewData.TRACK_ITEM -> componentSize.extraSmall
    }

    // The three larger sizes share cardTitleSmall, and only EXTRASMALL and TRACK_ITEM get the
    // smaller title style, so size changes width more often than text.
    val itemTitleStyle = when (size) {
        ComponentSizeTypeViewData.SMALL -> typography.cardTitleSmall
        ComponentSizeTypeViewData.MEDIUM -> typography.cardTitleSmall
        ComponentSizeTypeViewData.LARGE -> typography.cardTitleSmall
        ComponentSizeTypeViewData.EXTRASMALL -> typography.cardTitleExtraSmall
        ComponentSizeTypeViewData.TRACK_ITEM -> typography.cardTitleExtraSmall
    }

    // Fixing the width here makes the texts below fill exactly the picture's width, so long names
    // wrap or ellipsize instead of widening the card.
    Column(
        modifier = Modifier
            .width(width)
            .clickable(
                onClick = onClick
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Both branches use the same width, 4:3 ratio and 8dp corners, so cards with and without
        // images line up in a row; a 160dp-wide card gets a 120dp-tall picture either way.
        if (data.imageUrl.isNotEmpty()) {
            AsyncImage(
                model = data.imageUrl,
                contentDescription = "",
                contentScale = ContentScale.Crop,
                modifier = Modifier
                    .width(width)
                    .aspectRatio(4f / 3f)
                    .clip(RoundedCornerShape(8.dp))
            )
        } else {
            // Grey placeholder when the venue has no image
            Column(
                modifier = Modifier
                    .width(width)
                    .aspectRatio(4f / 3f)
                    .clip(RoundedCornerShape(8.dp))
                    .background(LocalSolrinoColors.current.extendedPalette.grey)
            ) { }
        }

        // Fixed gap between the picture and the text block.
        Spacer(modifier = Modifier.height(8.dp))

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The name is capped at two lines with an ellipsis, and LineBreak.Paragraph is layered
            // onto the chosen title style without changing its other attributes.
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = data.venueName,
                style = itemTitleStyle.copy(lineBreak = LineBreak.Paragraph),
                maxLines = 2,
                color = AppUiUtils.getNeutralTextColor(LocalSolrinoColors.current),
                overflow = TextOverflow.Ellipsis,
                textAlign = TextAlign.Start
            )

            // When the city is empty the row is left out entirely, so that card is one line
            // shorter than its neighbours.
            if (data.cityName.isNotEmpty()) {
                Text(
                    modifier = Modifier.fillMaxWidth(),
                    text = data.cityName,
                    style = LocalSolrinoTypography.current.bodySmall.copy(
                        lineBreak = LineBreak.Paragraph
                    ),
                    maxLines = 1,
                    color = AppUiUtils.getNeutralTextMediumColor(LocalSolrinoColors.current),
                    overflow = TextOverflow.Ellipsis
                )
            }
        }
    }
}

/**
 * The badge text defaults to toDisplayOpenState of the same state, and callers can pass other text
 * while keeping the colour chosen by the state.
 */
@Composable
fun OpenStateComponent(openState: OpenStateType, displayText: String = openState.toDisplayOpenState()){
    // CLOSED and CLOSED_TODAY both map to the danger style, OPEN to success and CLOSING_SOON to
    // warning; any other state draws nothing and takes no space.
    when (openState) {
        OpenStateType.CLOSED -> BadgeComponent(data = BadgeViewData(displayText,
            BadgeStyle.DANGER
        )
        )
        OpenStateType.OPEN -> BadgeComponent(data = BadgeViewData(displayText,
            BadgeStyle.SUCCESS
        )
        )
        OpenStateType.CLOSING_SOON -> BadgeComponent(data = BadgeViewData(displayText,
            BadgeStyle.WARNING
        )
        )
        OpenStateType.CLOSED_TODAY -> BadgeComponent(data = BadgeViewData(displayText,
            BadgeStyle.DANGER
        )
        )

        else -> {

        }
    }
}

/**
 * The city shown in front of a venue's open state, or null when the venue has no city, so the row
 * shows only the open state.
 */
fun getVenueCity(city: String, openState: OpenStateType): String? = city.ifEmpty { null }
