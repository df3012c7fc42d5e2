/*
 * Shows a host's image as a fixed 48dp square with 8dp rounded corners that reacts to clicks.
 */
package com.solrino.presentation.ui.designsystem.view.avatar

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage

@Composable
fun HostAvatarView(
    image: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Clipping before clickable keeps the click indication inside the rounded shape.
    AsyncImage(
        model = image,
        contentDescription = null,
        modifier = modifier
            .size(AvatarSize)
            .clip(RoundedCornerShape(AvatarCorner))
            .clickable(onClick = onClick),
        contentScale = ContentScale.Crop
    )
}

private val AvatarSize = 48.dp
private val AvatarCorner = 8.dp
