/*
 * Draws the top bars shown over the media player: a landscape bar, a portrait bar with a menu, a
 * transcript bar and a back-only bar for URL video. Each is a stateless Compose row that takes its
 * text from the caller and reports taps only through the callbacks it is given, so closing or
 * opening a menu is decided by the caller. Icons and text read their colours and type styles from
 * the Solrino composition locals, so these bars must be placed inside the theme that provides
 * them. Accessibility labels come from getTranslation keys.
 */
package com.solrino.presentation.ui.features.player.components

import androidx.activity.compose.BackHandler
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.compose.theme.AppUiUtils
import com.solrino.presentation.R
import com.solrino.presentation.ui.designsystem.page.LocalPageContainerComponentSizes
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoColors
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoTypography
import com.solrino.presentation.ui.designsystem.theme.getTranslation

/**
 * Shows a back arrow followed by the title stacked over the subtitle. Top alignment keeps the
 * arrow level with the first text line even when the subtitle grows taller.
 */
@Composable
fun PlayerLandscapeScreenTopBarView(
    modifier: Modifier = Modifier,
    title: String,
    subtitle: String,
    onCloseClicked: () -> Unit,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // The 32dp size also sets the tappable area, and a tap anywhere inside it calls
        // onCloseClicked.
        Image(
            painter = painterResource(R.drawable.ic_arrow_back),
            contentDescription = getTranslation("accessibility.mediaplayer.back"),
            colorFilter = ColorFilter.tint(LocalSolrinoColors.current.extendedPalette.laPie),
            modifier = Modifier
                .size(32.dp)
                .clickable {
                    onCloseClicked.invoke()
                },
        )

        Spacer(Modifier.width(16.dp))
        // weight(1f) gives the column whatever width is left after the 32dp arrow and the 16dp
        // spacer. This lets a long title end in an ellipsis instead of pushing past the row's
        // edge.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = title,
                color = LocalSolrinoColors.current.extendedPalette.laPie,
                style = LocalSolrinoTypography.current.bodyMedium,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            // The subtitle has no maxLines, so a long subtitle wraps onto more lines and makes the
            // bar taller.
            Text(
                text = subtitle,
                color = LocalSolrinoColors.current.extendedPalette.laPie,
                style = LocalSolrinoTypography.current.bodySmall,
            )
        }
    }
}

/**
 * The left icon can be swapped by the caller, but its accessibility label stays the minimize text
 * whatever drawable is passed. Tapping the left icon calls onCloseClicked, and tapping the dots
 * icon calls onMenuClicked.
 */
@Composable
fun PlayerTopBarView(
    modifier: Modifier = Modifier,
    @DrawableRes leftIcon: Int = R.drawable.ic_arrow_down,
    title: String,
    onCloseClicked: () -> Unit,
    onMenuClicked: () -> Unit,
) {
    BackHandler(enabled = false, onBack = onCloseClicked)
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // No size modifier is set, so the icon draws at the drawable's own size.
        Image(
            painter = painterResource(leftIcon),
            contentDescription = getTranslation("accessibility.mediaplayer.minimize"),
            colorFilter = ColorFilter.tint(LocalSolrinoColors.current.extendedPalette.laPie),
            modifier = Modifier.clickable(
                onClick = {
                    onCloseClicked.invoke()
                },
            ),
        )
        Spacer(Modifier.width(16.dp))
        // The weighted title takes all leftover width, so SpaceBetween has no free space to share
        // out and the spacers set the gaps. If both icons are the same width W, the left side uses
        // W+16dp and the right side W+24dp. The title's slot is then centred 4dp left of the row's
        // centre.
        Text(
            text = title,
            color = LocalSolrinoColors.current.extendedPalette.laPie,
            style = LocalSolrinoTypography.current.bodySmall,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            modifier = Modifier.weight(1f),
        )
        Spacer(Modifier.width(24.dp))
        Image(
            painter = painterResource(R.drawable.ic_dots_menu),
            contentDescription = getTranslation("accessibility.mediaplayer.menu"),
            colorFilter = ColorFilter.tint(LocalSolrinoColors.current.extendedPalette.laPie),
            modifier = Modifier.clickable(
                onClick = {
                    onMenuClicked.invoke()
                },
            ),
        )
    }
}

/**
 * Fills the width inside the page's side margins, with a down arrow on the left and the title and
 * subtitle centred.
 */
@Composable
fun PlayerTranscriptTopBarView(
    modifier: Modifier = Modifier,
    title: String,
    subtitle: String,
    onCloseClicked: () -> Unit,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = LocalPageContainerComponentSizes.current.sideMargins),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            painter = painterResource(R.drawable.ic_arrow_down),
            contentDescription = getTranslation("accessibility.mediaplayer.minimize"),
            colorFilter = ColorFilter.tint(LocalSolrinoColors.current.extendedPalette.laPie),
            modifier = Modifier
                .size(32.dp)
                .clickable {
                    onCloseClicked.invoke()
                },
        )

        // The column is weighted and padded 16dp on each side, so the text keeps at least that gap
        // from the arrow and the trailing spacer.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Bold is made by copying bodySmall with W700, and the colour comes from the neutral
            // text helper rather than the laPie tint used on the icons.
            Text(
                text = title,
                color = AppUiUtils.getNeutralTextColor(LocalSolrinoColors.current),
                style = LocalSolrinoTypography.current.bodySmall.copy(
                    fontWeight = FontWeight.W700,
                ),
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            // The 4dp vertical padding adds space both between the two lines and below the
            // subtitle.
            Text(
                text = subtitle,
                color = AppUiUtils.getNeutralTextColor(LocalSolrinoColors.current),
                style = LocalSolrinoTypography.current.bodySmall,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                modifier = Modifier.padding(vertical = 4.dp),
            )
        }

        // This 32dp spacer matches the 32dp arrow on the left, so the centred text sits in the
        // middle of the row.
        Spacer(Modifier.width(32.dp))
    }
}

/**
 * Only a back arrow is shown. The callback comes before modifier in the parameter list, so a
 * positional call passes the callback first.
 */
@Composable
fun UrlVideoPlayerLandscapeScreenTopBarView(
    onCloseClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // This uses the same 32dp back arrow and label as the landscape bar above.
        Image(
            painter = painterResource(R.drawable.ic_arrow_back),
            contentDescription = getTranslation("accessibility.mediaplayer.back"),
            colorFilter = ColorFilter.tint(LocalSolrinoColors.current.extendedPalette.laPie),
            modifier = Modifier
                .size(32.dp)
                .clickable {
                    onCloseClicked.invoke()
                },
        )
    }
}
