/*
 * Renders one location card for a list: a 4:3 image or a grey placeholder, the name, a city line
 * with open state, an optional location row and an optional floor-plan button. The size type sets
 * both the card width, taken from the page's component sizes, and the title style. The image area
 * uses that same width, so it lines up with the column. A tap anywhere on the card sends the
 * item's action through onAction, and the floor-plan button sends its own separate action.
 * Colours, typography and sizes are read from composition locals provided around the view.
 */
package com.solrino.presentation.ui.designsystem.view.list.location

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.toUpperCase
import androidx.compose.ui.unit.dp
import app.compose.theme.AppUiUtils
import coil.compose.AsyncImage
import com.solrino.presentation.model.action.GlobalAction
import com.solrino.presentation.model.component.LocationListItemViewData
import com.solrino.presentation.model.type.ButtonTypeViewData
import com.solrino.presentation.model.type.ComponentSizeTypeViewData
import com.solrino.presentation.ui.designsystem.page.LocalPageContainerComponentSizes
import com.solrino.presentation.ui.designsystem.page.LocalPageContainerComponentSizes as LocalComponentSizes
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoColors
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoTypography
import com.solrino.presentation.ui.designsystem.theme.getTranslation
import com.solrino.presentation.ui.designsystem.theme.Icon as ThemeIcon
import com.solrino.presentation.ui.designsystem.view.button.ButtonView
import com.solrino.presentation.ui.designsystem.view.list.venue.OpenStateComponent
import com.solrino.presentation.ui.designsystem.view.list.venue.getVenueCity

@Composable
fun LocationListItemView(
    component: LocationListItemViewData,
    onAction: (GlobalAction) -> Unit,
    size: ComponentSizeTypeViewData,
    modifier: Modifier = Modifier
) {
    val typography = LocalSolrinoTypography.current
    val componentSizes = LocalComponentSizes.current

    // EXTRASMALL and TRACK_ITEM share the extra-small width. The when has no else branch, so a new
    // size type will not compile until it gets a branch here and in the title style below.
    val imageWidth = when (size) {
        ComponentSizeTypeViewData.SMALL -> componentSizes.small
        ComponentSizeTypeViewData.MEDIUM -> componentSizes.medium
        ComponentSizeTypeViewData.LARGE -> componentSizes.large
        ComponentSizeTypeViewData.EXTRASMALL, ComponentSizeTypeViewData.TRACK_ITEM -> componentSizes.extraSmall
    }

    // SMALL and MEDIUM both use cardTitleSmall, so those two sizes differ only in width.
    val titleStyle = when (size) {
        ComponentSizeTypeViewData.SMALL -> typography.cardTitleSmall
        ComponentSizeTypeViewData.MEDIUM -> typography.cardTitleSmall
        ComponentSizeTypeViewData.LARGE -> typography.cardTitleMedium
        ComponentSizeTypeViewData.EXTRASMALL, ComponentSizeTypeViewData.TRACK_ITEM -> typography.cardTitleExtraSmall
    }

    // Width is applied before clickable, so the click area is exactly the card-width column, on
    // top of whatever the caller's modifier adds.
    val boxModifier = modifier
        .width(imageWidth)
        .clickable { onAction(component.action) }

    Column(modifier = boxModifier, verticalArrangement = Arrangement.Top)
    {
        // An empty image string gets a grey box built from the same width, ratio and padding. This
        // keeps the text block at the same height on cards with and without images.
        if (component.image.isNotEmpty()) {
            // aspectRatio runs before padding. At a 160dp width the box is 160x120dp, and the 8dp
            // padding leaves a visible 144x104dp image inside it.
            AsyncImage(
                model = component.image,
                contentDescription = "",
                modifier = Modifier
                    .width(imageWidth)
                    .aspectRatio(4 / 3f)
                    .padding(8.dp),
                contentScale = ContentScale.Crop
            )
        } else {
            // The background comes after padding, so the grey fills only the inner area, matching
            // the image inset.
            Column(
                modifier = Modifier
                    .width(imageWidth)
                    .aspectRatio(4 / 3f)
                    .padding(8.dp)
                    .background(LocalSolrinoColors.current.extendedPalette.grey),
                verticalArrangement = Arrangement.Top
            ) {
            }
        }

        Spacer(Modifier.height(8.dp))

        Text(
            text = component.name,
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = titleStyle
        )

        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // getVenueCity can return null, and then only the open-state component is shown.
            val venueCity = getVenueCity(component.city, component.openState)
            val openState = component.openState.toDisplayOpenState()
            venueCity?.let {
                // weight(1f, fill = false) lets a long city shrink to one ellipsized line without
                // stretching, which keeps the open-state component visible right after it.
                Text(
                    text = it.uppercase(),
                    modifier = Modifier.weight(1f, fill = false),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = typography.overline
                )
            }
            OpenStateComponent(component.openState, openState)
        }

        // A null location skips this row and its 12dp spacer.
        component.location?.let {
            Spacer(Modifier.height(12.dp))

            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // This inner it is the icon and shadows the location. The 8dp gap is added only
                // when an icon exists.
                it.icon?.let {
                    Icon(
                        painter = painterResource(id = it.resourceId),
                        contentDescription = "",
                        modifier = Modifier.size(16.dp),
                        tint = AppUiUtils.getNeutralTextColor(LocalSolrinoColors.current)
                    )
                    Spacer(Modifier.width(8.dp))
                }
                // weight(1f) gives the text the rest of the row, and the side-margin end padding
                // keeps it off the card's right edge.
                Text(
                    text = it.text,
                    color = AppUiUtils.getNeutralTextColor(LocalSolrinoColors.current),
                    style = LocalSolrinoTypography.current.bodySmall,
                    modifier = Modifier
                        .weight(1f)
                        .padding(end = LocalPageContainerComponentSizes.current.sideMargins)
                )
            }
        }

        // A null floorPlan fails the == true check, just like an empty one, so no button is shown
        // in either case.
        if (component.floorPlan?.isNotEmpty() == true) {
            Spacer(modifier = Modifier.height(24.dp))

            // The button sends floorPlanAction, not the card's action, even though it sits inside
            // the clickable column.
            ButtonView(
                size = ComponentSizeTypeViewData.LARGE,
                type = ButtonTypeViewData.OUTLINE,
                text = getTranslation("generic.viewFloorPlan"),
                onClick = { onAction(component.floorPlanAction) },
                icon = ThemeIcon.Map
            )
        }
    }
}
