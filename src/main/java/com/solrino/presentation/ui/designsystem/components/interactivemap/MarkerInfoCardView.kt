/*
 * Draws a fixed-height card for one selected map marker: a cropped image strip on the left, then a
 * flexible middle column with the title, optional subtitle, open state and action button, then a
 * right column with a close icon and an optional favorite toggle. The composable holds no state of
 * its own, and everything it shows is read from selectedMarker. Taps on the action button or the
 * favorite toggle go to onAction as GlobalAction values. The close icon calls onCloseClicked only.
 */
package com.solrino.presentation.ui.designsystem.components.interactivemap

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.solrino.presentation.R
import com.solrino.presentation.model.action.AddToFavoriteAction
import com.solrino.presentation.model.action.GlobalAction
import com.solrino.presentation.model.action.RemoveFromFavoriteAction
import com.solrino.presentation.model.component.MarkerItemViewData
import com.solrino.presentation.model.type.ButtonTypeViewData
import com.solrino.presentation.model.type.ComponentSizeTypeViewData
import com.solrino.presentation.ui.analytics.AnalyticEvent
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoColors
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoTypography
import com.solrino.presentation.ui.designsystem.view.button.ButtonView
import java.util.Locale

/**
 * Tapping the favorite toggle does not change isFavorite here. The icon flips only when the caller
 * recomposes this card with an updated marker.
 */
@Composable
fun MarkerInfoCardView(
    modifier: Modifier = Modifier,
    selectedMarker: MarkerItemViewData,
    onAction: (action: GlobalAction) -> Unit,
    onCloseClicked: () -> Unit
) {
    // Shadow comes before clip, so the clip does not cut it off. Background comes after clip, so
    // it fills only the rounded shape. The fixed 144dp height is what the children's fillMaxHeight
    // resolves to.
    Row(
        modifier = modifier.shadow(16.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(LocalSolrinoColors.current.neutral.background.colorBg)
            .height(144.dp)
            .fillMaxWidth(),
        verticalAlignment = Alignment.Top
    ) {
        // The image is always 88dp wide. Crop scales it to cover that box and trims whatever
        // overflows.
        AsyncImage(
            model = selectedMarker.imageUrl,
            contentDescription = "",
            modifier = Modifier.fillMaxHeight()
                .width(88.dp),
            contentScale = ContentScale.Crop
        )

        // The 1f weight gives this column the width left over after the 88dp image and the
        // unweighted right column are measured. A long title therefore wraps and then ellipsizes
        // instead of pushing the close icon out.
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .padding(8.dp)
                .weight(1f)
        ) {
            Text(
                text = selectedMarker.title,
                style = LocalSolrinoTypography.current.cardTitleSmall,
                color = LocalSolrinoColors.current.neutral.text.colorText,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
            Spacer(modifier = Modifier.height(4.dp))
            // The subtitle and its trailing spacer appear together only when the subtitle is
            // non-empty, so an empty subtitle leaves no extra gap. Upper-casing uses the device's
            // default locale.
            if (selectedMarker.subtitle.isNotEmpty()) {
                Text(
                    text = selectedMarker.subtitle.uppercase(Locale.getDefault()),
                    style = LocalSolrinoTypography.current.overline,
                    color = LocalSolrinoColors.current.neutral.text.colorText,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2
                )
                Spacer(modifier = Modifier.height(4.dp))
            }
            // A null openState hides this line entirely. When it is present, both its label and
            // its color come from conversions on that same value.
            selectedMarker.openState?.let {
                Text(
                    text = it.toDisplayOpenState().uppercase(Locale.getDefault()),
                    style = LocalSolrinoTypography.current.overline,
                    color = it.toDisplayColorState()
                )
            }

            // This weighted spacer takes up all the remaining height, which pins the button row to
            // the bottom of the column.
            Spacer(modifier = Modifier.weight(1f))
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                // With no button the row stays empty. A tap forwards the button's own action to
                // onAction unchanged.
                selectedMarker.button?.let {
                    ButtonView(
                        size = ComponentSizeTypeViewData.SMALL,
                        type = ButtonTypeViewData.TERTIARY,
                        text = it.text,
                        onClick = { onAction(it.action) },
                        icon = it.icon
                    )
                }
            }
        }

        // SpaceBetween keeps the close icon at the top and the favorite toggle at the bottom, even
        // when only the icon is shown.
        Column(
            modifier = Modifier.fillMaxHeight(),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The clickable modifier comes after padding and size, so only the 24dp icon area
            // responds to taps, not the 8dp padding around it.
            Icon(
                painter = painterResource(R.drawable.ic_close),
                contentDescription = "",
                modifier = Modifier
                    .padding(8.dp)
                    .size(24.dp)
                    .clickable { onCloseClicked() },
                tint = LocalSolrinoColors.current.neutral.icon.colorIcon
            )
            // A null isFavorite hides the toggle. Inside, the value is compared with true, so both
            // false and true give a working toggle.
            selectedMarker.isFavorite?.let {
                IconButton(
                    modifier = Modifier.padding(bottom = 14.dp),
                    onClick = {
                        val event = if (selectedMarker.isFavorite == true) {
                            RemoveFromFavoriteAction(
                                AnalyticEvent.RemoveFavorite(selectedMarker.analytics),
                                selectedMarker.sid
                            )
                        } else {
                            AddToFavoriteAction(
                                AnalyticEvent.AddFavorite(selectedMarker.analytics),
                                selectedMarker.sid
                            )
                        }
                        onAction(event)
                    }
                ) {
                    // When isFavorite is true the icon is the filled drawable with the favorite
                    // tint; otherwise it is the outline with the neutral tint. The icon always
                    // matches the action a tap would send.
                    Icon(
                        painter = painterResource(id = if (selectedMarker.isFavorite == true) R.drawable.ic_favorite_filled else R.drawable.ic_favorite),
                        contentDescription = null,
                        tint = if (selectedMarker.isFavorite == true) {
                            LocalSolrinoColors.current.extendedPalette.favoriteIcon
                        } else {
                            LocalSolrinoColors.current.neutral.icon.colorIcon
                        }
                    )
                }
            }
        }
    }
}
