/*
 * Shows a venue image, loaded asynchronously with Coil, as a fixed 56 dp square with 8 dp rounded
 * corners.
 */
package com.solrino.presentation.ui.designsystem.view.avatar

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoColors
import app.compose.CommonHelpers

private val AvatarSize = 56.dp
private val AvatarCorner = 8.dp

/**
 * Square venue avatar with rounded corners.
 */
@Composable
fun VenueAvatarView(
    image: String,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier comes first, so its own size or padding applies before the fixed size
    // and clip. The result then goes through CommonHelpers.applyNeutralBackground with the current
    // theme colors. FillBounds stretches the image without keeping its aspect ratio.
    AsyncImage(
        model = image,
        contentDescription = null,
        modifier = CommonHelpers.applyNeutralBackground(
            LocalSolrinoColors.current,
            modifier
                .size(AvatarSize)
                .clip(RoundedCornerShape(AvatarCorner)),
        ),
        contentScale = ContentScale.FillBounds,
    )
}
