/*
 * Renders one row of a track list as a Compose layout: a restricted image on the left, then a
 * column with the title, an optional subtitle and an optional line holding a media-type icon and a
 * length. TracklistItemView reads the player manager's current model and playing flag while
 * composing to decide whether this row is the current track. If it is, the title is bolder, uses
 * an accent color in dark theme, and gets an animated or paused indicator in front of it. The
 * private TrackExtraInfoView builds the bottom line from the media type and the length string.
 */
package com.solrino.presentation.ui.designsystem.view.list.track

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.solrino.presentation.R
import com.solrino.presentation.model.listitem.TracklistListItemViewData
import com.solrino.presentation.model.type.ComponentSizeTypeViewData
import com.solrino.presentation.model.type.MediaTypeViewData
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoColors
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoIsDarkTheme
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoShapes
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoTypography
import com.solrino.presentation.ui.designsystem.theme.typography.Poppins
import com.solrino.presentation.ui.designsystem.util.AnimatedImage
import com.solrino.presentation.ui.designsystem.view.image.RestrictedImageView
import com.solrino.presentation.ui.features.player.SolrinoPlayerManager
import app.compose.theme.AppUiUtils

/**
 * The media-type icon and both playing indicators use this one size, so the icons on the title
 * line and the info line match.
 */
private val TrackMediaTypeIconSize = 16.dp

private val TrackListItemTextStyle = TextStyle(
    fontFamily = Poppins,
    fontWeight = FontWeight(500),
    fontSize = 14.sp,
    lineHeight = 21.sp,
)

@Composable
private fun TrackExtraInfoView(
    type: MediaTypeViewData,
    length: String,
    modifier: Modifier = Modifier
) {
    // UNKNOWN maps to null, which removes both the icon and the bullet separator below.
    val icon = when (type) {
        MediaTypeViewData.VIDEO -> R.drawable.ic_media_video
        MediaTypeViewData.AUDIO -> R.drawable.ic_media_audio
        MediaTypeViewData.TEXT -> R.drawable.ic_media_text
        MediaTypeViewData.UNKNOWN -> null
    }
    // The bullet goes in only when an icon is shown and length is non-empty. For example, AUDIO
    // with "3:45" gives the icon followed by " • 3:45", UNKNOWN with "3:45" gives plain "3:45",
    // and AUDIO with "" gives the icon alone.
    val extraInfo = length.let { if (icon != null && length.isNotEmpty()) " \u2022 $it" else it }
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (icon != null) {
            Icon(
                painter = painterResource(icon),
                contentDescription = null,
                modifier = Modifier.size(TrackMediaTypeIconSize),
                tint = LocalSolrinoColors.current.neutral.icon.colorIconMedium
            )
        }
        // The Text is skipped when the string is empty, so a row that has only an icon draws no
        // empty text after it.
        if (extraInfo.isNotEmpty()) Text(
            text = extraInfo,
            color = AppUiUtils.getNeutralTextMediumColor(LocalSolrinoColors.current),
            style = LocalSolrinoTypography.current.bodySmall,
        )
    }
}

@Composable
fun TracklistItemView(
    modifier: Modifier = Modifier,
    data: TracklistListItemViewData,
) {
    // Background comes before the 8dp padding in the chain, so the rounded neutral shape is drawn
    // under the padded area as well as the content.
    Row(
        modifier = modifier
            .background(
                color = AppUiUtils.getNeutralBackgroundColor(LocalSolrinoColors.current),
                shape = LocalSolrinoShapes.current.medium,
            )
            .padding(8.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        RestrictedImageView(
            image = data.image,
            restriction = data.contentRestriction,
            size = ComponentSizeTypeViewData.TRACK_ITEM,
        )
        Spacer(modifier = Modifier.Companion.width(16.dp))
        // weight(1f) gives this column all the width left after the image and the 16dp spacer, so
        // long text is cut with an ellipsis instead of widening the row.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // If the player has no current model or track, the left side is null, so the row
            // counts as current only if data.id is also null.
            val isItemPlaying = SolrinoPlayerManager.currentPlayerModel
                ?.track
                ?.sid == data.id
            // This flag only matters for the current row, where it picks the animated indicator
            // over the paused one.
            val isPlayerPlaying = SolrinoPlayerManager.isPlaying
            val textStyle = if (isItemPlaying) {
                TrackListItemTextStyle.copy(fontWeight = FontWeight.W600)
            } else {
                TrackListItemTextStyle
            }
            // The accent color applies only in dark theme. In light theme the current row keeps
            // the normal text color and is marked only by the heavier weight and the indicator.
            val foregroundColor = if (isItemPlaying && LocalSolrinoIsDarkTheme.current) {
                LocalSolrinoColors.current.neutral.text.colorTextAccentSunflower
            } else {
                LocalSolrinoColors.current.neutral.text.colorText
            }

            Row(
                modifier = Modifier.Companion
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The indicator and its 4dp spacer appear only on the current track's row.
                if (isItemPlaying) {
                    if (isPlayerPlaying) {
                        AnimatedImage(
                            modifier = Modifier.size(TrackMediaTypeIconSize),
                            resourceId = R.drawable.ic_player_item_playing_animated,
                            colorFilter = ColorFilter.tint(foregroundColor)
                        )
                    } else {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_player_item_playing_paused),
                            contentDescription = null,
                            modifier = Modifier.size(TrackMediaTypeIconSize),
                            tint = foregroundColor
                        )
                    }
                    Spacer(modifier = Modifier.Companion.width(4.dp))
                }
                // weight(1f) inside this row keeps the indicator at full size while a long title
                // is cut to one line with an ellipsis.
                Text(
                    text = data.title,
                    modifier = Modifier.Companion.weight(1f),
                    color = foregroundColor,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = textStyle
                )
            }
            // An empty subtitle is left out entirely, so no blank line takes up height.
            if (data.subtitle.isNotEmpty()) {
                Text(
                    text = data.subtitle,
                    modifier = Modifier.fillMaxWidth(),
                    color = AppUiUtils.getNeutralTextColor(LocalSolrinoColors.current),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = LocalSolrinoTypography.current.bodySmall
                )
            }
            // With an empty length and UNKNOWN type, TrackExtraInfoView would have no icon and no
            // text, so it is not composed at all.
            if (data.length.isNotEmpty() || data.type != MediaTypeViewData.UNKNOWN) {
                TrackExtraInfoView(data.type, data.length)
            }
        }
    }
}
