/*
 * Renders one tappable location card as a fixed-width column: a 4:3 image, or a grey block of the
 * same shape when the image string is empty, then the name, an optional icon-and-text location row
 * and an optional floor-plan button. The card width and the title style are both picked from the
 * size argument, using the page-container component sizes and the typography composition locals,
 * so it must be composed where those locals are provided. A tap on the column sends
 * component.action through onAction, and the floor-plan button sends floorPlanAction through the
 * same callback.
 */
package com.solrino.presentation.ui.designsystem.view.list.location

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.compose.theme.AppUiUtils.getNeutralTextColor
import coil.compose.AsyncImage
import com.solrino.presentation.model.action.GlobalAction
import com.solrino.presentation.model.action.NoAction
import com.solrino.presentation.model.component.LocationListItemViewData
import com.solrino.presentation.model.type.ButtonTypeViewData
import com.solrino.presentation.model.type.ComponentSizeTypeViewData
import com.solrino.presentation.ui.designsystem.page.LocalPageContainerComponentSizes
import com.solrino.presentation.ui.designsystem.theme.Icon as SolrinoIcon
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoColors
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoTypography
import com.solrino.presentation.ui.designsystem.theme.getTranslation
import com.solrino.presentation.ui.designsystem.page.LocalPageContainerComponentSizes as LocalComponentSize
import com.solrino.presentation.ui.designsystem.view.button.ButtonView

/**
 * Holds no state of its own; every user interaction is turned into a GlobalAction and passed to
 * onAction for the caller to handle.
 */
@Composable
fun LocationListItemComponent(
  modifier: Modifier = Modifier,
  component: LocationListItemViewData,
  onAction: (GlobalAction) -> Unit,
  size: ComponentSizeTypeViewData
) {
  // EXTRASMALL and TRACK_ITEM both map to the extraSmall width, so a TRACK_ITEM card is exactly as
  // wide as an EXTRASMALL one; because the when covers every enum value, adding a size type
  // requires a branch here and in the text style below.
  val componentSizeValue =
    when (size) {
      ComponentSizeTypeViewData.SMALL -> LocalComponentSize.current.small
      ComponentSizeTypeViewData.MEDIUM -> LocalComponentSize.current.medium
      ComponentSizeTypeViewData.LARGE -> LocalComponentSize.current.large
      ComponentSizeTypeViewData.EXTRASMALL -> LocalComponentSize.current.extraSmall
      ComponentSizeTypeViewData.TRACK_ITEM -> LocalComponentSize.current.extraSmall
    }

  // SMALL, MEDIUM and LARGE all share cardTitleSmall, and only the two smallest sizes switch to
  // cardTitleExtraSmall.
  val cardTitleSmallTextStyle =
    when (size) {
      ComponentSizeTypeViewData.SMALL -> LocalSolrinoTypography.current.cardTitleSmall
      ComponentSizeTypeViewData.MEDIUM -> LocalSolrinoTypography.current.cardTitleSmall
      ComponentSizeTypeViewData.LARGE -> LocalSolrinoTypography.current.cardTitleSmall
      ComponentSizeTypeViewData.EXTRASMALL ->
        LocalSolrinoTypography.current.cardTitleExtraSmall
      ComponentSizeTypeViewData.TRACK_ITEM ->
        LocalSolrinoTypography.current.cardTitleExtraSmall
    }

  // The width is chained onto the caller's modifier, so anything the caller supplies is applied
  // before it, and the clickable covers the whole column, image and texts included.
  Column(
    modifier =
      modifier.width(componentSizeValue).clickable { onAction(component.action) },
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start
  ) {
    // Both branches use the same width, 4:3 ratio and 8dp corner clip, so the name starts at the
    // same height with or without an image; for example, a 160dp width gives a 120dp-tall image
    // area.
    if (component.image.isNotEmpty()) {
      AsyncImage(
        model = component.image,
        contentDescription = "",
        contentScale = ContentScale.Crop,
        modifier =
          Modifier.width(componentSizeValue)
            .aspectRatio(4f / 3f)
            .clip(RoundedCornerShape(8.dp))
      )
    } else {
      // Grey placeholder when there is no image
      Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier =
          Modifier.width(componentSizeValue)
            .aspectRatio(4f / 3f)
            .clip(RoundedCornerShape(8.dp))
            .background(color = LocalSolrinoColors.current.extendedPalette.grey),
      ) {

      }
    }

    Spacer(modifier = Modifier.height(8.dp))

    Text(
      text = component.name,
      modifier = Modifier.fillMaxWidth(),
      color = getNeutralTextColor(LocalSolrinoColors.current),
      style = cardTitleSmallTextStyle,
      textAlign = TextAlign.Start,
      overflow = TextOverflow.Ellipsis,
      maxLines = 2
    )
    // The spacer sits inside this check, so a card without a location has no extra 8dp gap under
    // the name.
    if (component.location != null) {
      Spacer(modifier = Modifier.height(8.dp))

      Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
      ) {
        // Add location icon if needed
        if (component.location.icon != null) {
          // The icon and its trailing 8dp spacer are added together, so the location text moves
          // right only when an icon is present.
          Icon(
            painter = painterResource(component.location.icon.resourceId),
            contentDescription = "",
            modifier = Modifier.size(16.dp),
            tint = getNeutralTextColor(LocalSolrinoColors.current)
          )
          Spacer(modifier = Modifier.width(8.dp))
        }
        // weight(1f) lets the text fill whatever row width is left after the icon, and the end
        // padding of sideMargins keeps it clear of the card's right edge.
        Text(
          text = component.location.text,
          modifier =
            Modifier
              .weight(1f)
              .padding(
                start = 0.dp,
                top = 0.dp,
                end = LocalPageContainerComponentSizes.current.sideMargins,
                bottom = 0.dp
              ),
          style = LocalSolrinoTypography.current.bodySmall,
          color = getNeutralTextColor(LocalSolrinoColors.current)
        )
      }
    }
    // Show floor plan button when available
    if (component.floorPlanAction !is NoAction) {
      // The button appears for any floorPlanAction other than NoAction, after a 24dp gap, and its
      // label comes from a translation key lookup.
      Spacer(modifier = Modifier.height(24.dp))
      // The click forwards floorPlanAction, not the card's main action, through the same onAction
      // callback.
      ButtonView(
        type = ButtonTypeViewData.TERTIARY,
        size = ComponentSizeTypeViewData.LARGE,
        text = "generic.viewFloorPlan".getTranslation(),
        icon = SolrinoIcon.Map,
        onClick = { onAction(component.floorPlanAction) }
      )
    }
  }
}
