/*
 * Draws an artist card as a row with the group artist image, an 8 dp gap and the artist name. The
 * row is padded by the page's side margins, and a tap passes the card's action to onAction unless
 * that action is NoAction.
 */
package com.solrino.presentation.ui.designsystem.components.card

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.solrino.presentation.model.action.GlobalAction
import com.solrino.presentation.model.action.NoAction
import com.solrino.presentation.model.component.ObjectArtistCardComponentViewData
import com.solrino.presentation.ui.designsystem.page.LocalPageContainerComponentSizes
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoColors
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoTypography
import com.solrino.presentation.ui.designsystem.view.image.GroupArtistImageView

import app.compose.theme.AppUiUtils

@Composable
fun ObjectArtistCardComponent(
    component: ObjectArtistCardComponentViewData,
    onAction: (GlobalAction) -> Unit,
    modifier: Modifier = Modifier,
) {
    val sideMargins = LocalPageContainerComponentSizes.current.sideMargins
    // Start and end use the page container's side margins so the card lines up with the rest of
    // the page; the bottom gap (12 dp) is larger than the top one (8 dp).
    val paddingValues = PaddingValues(start = sideMargins, top = 8.dp, end = sideMargins, bottom = 12.dp)
    // Only cards with an action react to clicks
    val myModifier = if (component.action != NoAction) {
        // Padding comes before clickable, so the margins stay outside the tappable area. The click
        // lambda is remembered with onAction and component as keys and is rebuilt only when either
        // changes.
        modifier.wrapContentWidth().padding(paddingValues).clickable(
            onClick = remember(onAction, component) {
                {
                    onAction(component.action)
                }
            }
        )
    } else {
        // Uses the same width and padding as the clickable branch, so the card's layout does not
        // change with its action.
        modifier.wrapContentWidth().padding(paddingValues)
    }
    Row(
        modifier = myModifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        GroupArtistImageView(image = component.image)
        Spacer(Modifier.width(8.dp))
        // Long names stop at two lines and end with an ellipsis.
        Text(
            text = component.name,
            color = AppUiUtils.getNeutralTextColor(LocalSolrinoColors.current),
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = LocalSolrinoTypography.current.cardTitleExtraSmall
        )

    }
}
