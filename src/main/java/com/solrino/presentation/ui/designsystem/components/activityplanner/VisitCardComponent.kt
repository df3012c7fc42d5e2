/*
 * Renders one visit as a tappable card with a 48dp image, a column holding the title, a
 * calendar-marked date line and optional badges, and a trailing chevron. The theme colors are read
 * once from LocalSolrinoColors and passed to the shared helper functions for border, background,
 * text and icon tints. The private row helper reads the composition locals itself. A click returns
 * the whole viewData to the caller instead of an id.
 */
package com.solrino.presentation.ui.designsystem.components.activityplanner

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.solrino.presentation.R
import com.solrino.presentation.model.activityplanner.visit.ActivityPlannerUserVisitViewData
import com.solrino.presentation.ui.designsystem.components.bagde.BadgeComponent
import com.solrino.presentation.ui.designsystem.theme.Icon
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoColors
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoTypography
import app.compose.CommonHelpers
import app.compose.CommonHelpers.getBorderColor
import app.compose.CommonHelpers.getIconColor
import app.compose.theme.AppUiUtils.getNeutralTextColor

/**
 * Card showing a visit's image, title, date and badges.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun VisitCardComponent(
    viewData: ActivityPlannerUserVisitViewData,
    onClick: (ActivityPlannerUserVisitViewData) -> Unit
) {
    // Captured once so that every helper call in this card uses the same color set from the
    // current composition.
    val solrinoColors = LocalSolrinoColors.current

    // Modifier order matters here. The border uses its own 8dp shape. The clip that follows keeps
    // the neutral background inside the same rounded corners. Because clickable comes after
    // padding, the touch target and ripple cover only the area inside the 12dp inset.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .border(
                width = 1.5.dp,
                color = getBorderColor(solrinoColors),
                shape = RoundedCornerShape(8.dp)
            )
            .clip(RoundedCornerShape(8.dp))
            .then(CommonHelpers.applyNeutralBackground(solrinoColors, Modifier))
            .padding(12.dp)
            .clickable { onClick(viewData) },
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.Top
    ) {
        // Square image
        AsyncImage(
            model = viewData.image?.url,
            contentDescription = "",
            modifier = Modifier
                .size(48.dp)
                .clip(RoundedCornerShape(8.dp))
                .then(CommonHelpers.applyNeutralBackground(solrinoColors, Modifier)),
            contentScale = ContentScale.FillBounds
        )

        // Content column
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // Title
            Text(
                text = viewData.title,
                color = getNeutralTextColor(solrinoColors),
                style = LocalSolrinoTypography.current.cardTitleSmall,
            )

            // Date row with calendar icon
            ActivityCardDescriptionItemView(
                text = viewData.date,
                iconResId = Icon.Calendar.resourceId
            )

            // Badges row
            if (viewData.badges.isNotEmpty()) {
                // Wraps at no more than two badges per row. For example, five badges lay out as
                // rows of 2, 2 and 1. A narrow card can wrap earlier. The isNotEmpty guard keeps
                // an empty FlowRow out of the Column, which would otherwise add an extra 8dp
                // spacedBy gap below the date.
                FlowRow(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                    maxItemsInEachRow = 2
                ) {
                    // Badges are drawn in list order, and no keys are given.
                    viewData.badges.forEach {
                        BadgeComponent(it)
                    }
                }
            }
        }

        // Chevron icon
        Icon(
            painter = painterResource(R.drawable.ic_chevron_right),
            contentDescription = null,
            modifier = Modifier
                .size(24.dp)
                .align(Alignment.CenterVertically),
            tint = getIconColor(solrinoColors)
        )
    }
}

/**
 * Draws a 16dp tinted icon followed by a small text label, with both centered vertically on a
 * shared line. It is used here for the visit date with the calendar icon.
 */
@Composable
private fun ActivityCardDescriptionItemView(
    text: String,
    iconResId: Int
) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Leading icon
        Icon(
            painter = painterResource(iconResId),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            tint = getIconColor(LocalSolrinoColors.current)
        )
        // Adds a fixed 4dp gap between the icon and the text, because the row uses
        // Arrangement.Start with no spacing of its own.
        Spacer(modifier = Modifier.width(4.dp))
        // The text takes whatever width is left after the icon and the gap.
        Text(
            text = text,
            color = getNeutralTextColor(LocalSolrinoColors.current),
            style = LocalSolrinoTypography.current.bodySmall
        )
    }
}
