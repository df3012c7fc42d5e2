/*
 * Renders a vertical list of way-finding rows, each with an optional icon, a title and an optional
 * tappable thumbnail. The public composable walks the view data's items, hands each one to the
 * private row view and puts dividers between rows. An image tap travels up from the row as a URL
 * and is wrapped in a ZoomImageAction passed to onAction, so the caller decides how the zoom is
 * shown.
 */
package com.solrino.presentation.ui.designsystem.components.listitem

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.HorizontalDivider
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
import app.compose.CommonHelpers
import app.compose.theme.AppUiUtils
import com.solrino.presentation.model.action.GlobalAction
import com.solrino.presentation.model.action.ZoomImageAction
import com.solrino.presentation.model.component.WayFindingListItemComponentViewData
import com.solrino.presentation.model.listitem.WayFindingItemComponentViewData
import com.solrino.presentation.ui.designsystem.page.LocalPageContainerComponentSizes
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoColors
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoShapes
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoTypography

/**
 * Draws one row and reports image taps through onImageClicked rather than acting on them itself.
 */
@Composable
private fun WayFindingItemView(
    modifier: Modifier = Modifier,
    data: WayFindingItemComponentViewData,
    onImageClicked: (imageUrl: String) -> Unit,
) {
    // spacedBy adds 16dp only between the children that are actually emitted, so a missing icon or
    // image leaves no extra gap.
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // With no icon, nothing is drawn and the title starts at the row's leading edge.
        data.icon?.let { icon ->
            Icon(
                modifier = Modifier.size(24.dp),
                painter = painterResource(id = icon.resourceId),
                contentDescription = null,
                tint = CommonHelpers.getIconColor(LocalSolrinoColors.current),
            )
        }
        // weight(1f) gives the title all the width left after the 24dp icon and the 80dp image, so
        // a long title wraps instead of pushing the image out of the row.
        Text(
            modifier = Modifier.weight(1f),
            text = data.title,
            color = AppUiUtils.getNeutralTextColor(LocalSolrinoColors.current),
            style = LocalSolrinoTypography.current.bodyMedium,
        )
        // FillBounds stretches the picture to exactly 80 by 60 dp without keeping its aspect
        // ratio. The clip comes before clickable, so the touch feedback stays inside the rounded
        // shape.
        data.image?.let { image ->
            AsyncImage(
                modifier = Modifier
                    .size(width = 80.dp, height = 60.dp)
                    .clip(LocalSolrinoShapes.current.medium)
                    .clickable(
                        onClick = {
                            with(data) {
                                // fall back to the thumbnail url when there is no high-res image
                                onImageClicked(highResImageUrl.ifEmpty { image.url })
                            }
                        }
                    ),
                model = image.url,
                contentDescription = null,
                contentScale = ContentScale.FillBounds,
            )
        }
    }
}

/**
 * Public entry point that lays the rows out in a column and maps image taps to zoom actions.
 */
@Composable
fun WayFindingListItemComponent(
    modifier: Modifier = Modifier,
    component: WayFindingListItemComponentViewData,
    onAction: (GlobalAction) -> Unit,
) {
    // Horizontal padding comes from the page container's side margins, and there is no vertical
    // padding.
    Column(
        modifier = modifier
            .padding(horizontal = LocalPageContainerComponentSizes.current.sideMargins, vertical = 0.dp)
            .fillMaxWidth()
            .wrapContentHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Only a top gap is added. The last row ends flush with the bottom of the column.
        Spacer(Modifier.height(24.dp))
        component.listItems.forEachIndexed { index, item ->
            WayFindingItemView(
                data = item,
                onImageClicked = { imageUrl ->
                    onAction(ZoomImageAction(imageUrl))
                },
            )
            // Dividers go only between rows. With three items, indices 0 and 1 get one, giving two
            // dividers. An empty list skips the loop and leaves only the spacer.
            if (index < component.listItems.size - 1) {
                // The vertical padding of 24dp puts 24dp of space above and below each divider
                // line.
                HorizontalDivider(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 0.dp, vertical = 24.dp),
                    thickness = 1.dp,
                    color = CommonHelpers.getBorderColor(LocalSolrinoColors.current)
                )
            }
        }
    }
}
