/*
 * Renders one activity as a bordered, rounded card row: a circular check toggle, a 48dp thumbnail,
 * a text column and a trailing chevron. The text column shows the title, then one icon-and-text
 * line from the private helper for each non-null location, floor, date and duration, in that
 * order, then any badges. The card keeps no state of its own. Tapping the check circle only hands
 * the same viewData back through onActivityChecked, so the caller must supply a viewData with
 * isChecked changed for the icon to update.
 */
package com.solrino.presentation.ui.designsystem.components.activityplanner

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.CheckCircle
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.compose.CommonHelpers
import coil.compose.AsyncImage
import com.solrino.presentation.R
import com.solrino.presentation.model.activityplanner.activity.ActivityCardViewData
import com.solrino.presentation.ui.designsystem.components.bagde.BadgeComponent
import com.solrino.presentation.ui.designsystem.theme.Icon
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoColors
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoTypography
import com.solrino.presentation.ui.features.player.utils.clickableWithoutRipple
import app.compose.theme.AppUiUtils

/**
 * FlowRow belongs to the experimental Compose layout API, so the function must opt in to
 * ExperimentalLayoutApi.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ActivityCardComponent(
    modifier: Modifier = Modifier,
    viewData: ActivityCardViewData,
    onActivityChecked: (ActivityCardViewData) -> Unit
) {
    // The caller's modifier is widened to full width and given a 1.5dp border on an 8dp rounded
    // shape, then clipped to 8f corners and given the neutral background by CommonHelpers. The
    // 12dp padding comes last so the content sits inside both the border and the background, and
    // spacedBy puts a 12dp gap between the four children.
    Row(
        modifier = CommonHelpers.applyNeutralBackground(
            LocalSolrinoColors.current,
            CommonHelpers.clipRoundedCorners(
                8f,
                modifier
                    .fillMaxWidth()
                    .border(
                        width = 1.5.dp,
                        color = CommonHelpers.getBorderColor(LocalSolrinoColors.current),
                        shape = RoundedCornerShape(8.dp),
                    ),
            ),
        )
            .padding(12.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // The CheckCircle vector is always drawn. When unchecked, its tint is transparent, so only
        // the medium-border circle shows. When checked, the fill and the border both take the
        // success color. A tap passes the whole viewData, not a boolean, and shows no ripple.
        Icon(
            painter = rememberVectorPainter(Icons.Rounded.CheckCircle),
            contentDescription = null,
            modifier = Modifier
                .size(20.dp)
                .border(
                    width = 1.5.dp,
                    color = if (viewData.isChecked) {
                        LocalSolrinoColors.current.success.icon.colorIconSuccess
                    } else {
                        LocalSolrinoColors.current.neutral.border.colorBorderMedium
                    },
                    shape = CircleShape,
                )
                .clickableWithoutRipple { onActivityChecked(viewData) },
            tint = if (viewData.isChecked) LocalSolrinoColors.current.success.icon.colorIconSuccess else Color.Transparent
        )
        // Coil loads viewData.image asynchronously. FillBounds stretches it to exactly 48x48dp
        // regardless of its aspect ratio, inside the same rounded clip and neutral background as
        // the card.
        AsyncImage(
            model = viewData.image,
            contentDescription = "",
            modifier = CommonHelpers.applyNeutralBackground(
                LocalSolrinoColors.current,
                CommonHelpers.clipRoundedCorners(8f, Modifier.size(48.dp)),
            ),
            contentScale = ContentScale.FillBounds,
        )
        // weight(1f) gives this column all the width left after the fixed-size check icon, image
        // and chevron, which keeps the chevron at the right edge.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = viewData.title,
                color = AppUiUtils.getNeutralTextColor(LocalSolrinoColors.current),
                style = LocalSolrinoTypography.current.cardTitleSmall,
            )
            // A detail line appears only when its value is non-null, and an empty string still
            // draws its icon. For example, with location and duration set and floor and date null,
            // two lines render under the title.
            viewData.location?.let { location ->
                ActivityCardDescriptionItemView(
                    text = location,
                    iconResId = Icon.LocationMarker.resourceId,
                )
            }
            viewData.floor?.let { floor ->
                ActivityCardDescriptionItemView(
                    text = floor,
                    iconResId = Icon.Floors.resourceId,
                )
            }
            viewData.date?.let { date ->
                ActivityCardDescriptionItemView(
                    text = date,
                    iconResId = Icon.Calendar.resourceId,
                )
            }
            viewData.duration?.let { duration ->
                ActivityCardDescriptionItemView(
                    text = duration,
                    iconResId = Icon.Clock.resourceId,
                )
            }
            // Skipping the block when there are no badges adds no empty child, so no extra 8dp gap
            // from the column's spacing appears.
            if (viewData.badges.isNotEmpty()) {
                Column(
                    modifier = Modifier,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // At most two badges fit on each row. For example, five badges lay out as rows
                    // of 2, 2 and 1, with 4dp gaps both across and between rows.
                    FlowRow(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(4.dp),
                        verticalArrangement = Arrangement.spacedBy(4.dp),
                        maxItemsInEachRow = 2,
                    ) {
                        viewData.badges.forEach {
                            BadgeComponent(it)
                        }
                    }
                }
            }
        }
        // The chevron overrides the row's Top alignment and is centered vertically, while the
        // check icon and the image stay pinned to the top.
        Icon(
            painter = painterResource(R.drawable.ic_chevron_right),
            contentDescription = null,
            modifier = Modifier
                .size(24.dp)
                .align(Alignment.CenterVertically),
            tint = CommonHelpers.getIconColor(LocalSolrinoColors.current)
        )
    }
}

/**
 * Draws one detail line: a 16dp drawable from iconResId, tinted with the icon color, a 4dp spacer,
 * then the text in bodySmall, all centered vertically. iconResId must be a drawable resource id
 * that painterResource can load.
 */
@Composable
private fun ActivityCardDescriptionItemView(
    text: String,
    iconResId: Int,
) {
    Row(
        modifier = Modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            painter = painterResource(iconResId),
            contentDescription = null,
            modifier = Modifier
                .size(16.dp),
            tint = CommonHelpers.getIconColor(LocalSolrinoColors.current)
        )
        Spacer(modifier = Modifier.width(4.dp))
        Text(
            text = text,
            color = AppUiUtils.getNeutralTextColor(LocalSolrinoColors.current),
            style = LocalSolrinoTypography.current.bodySmall,
        )
    }
}
