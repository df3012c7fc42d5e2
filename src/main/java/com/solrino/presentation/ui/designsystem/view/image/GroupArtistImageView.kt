/*
 * Draws a fixed 32dp circular artist avatar that loads the image string with Coil, or shows a 16dp
 * tinted artist icon when the string is empty. Unlike ArtistImageView it has no size parameter and
 * uses the inverse icon color as its background.
 */
package com.solrino.presentation.ui.designsystem.view.image

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.solrino.presentation.R
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoColors

/**
 * The placeholder icon is half the circle's diameter; changing one size without the other alters
 * that ratio.
 */
private val ArtistImageSize = 32.dp
private val ArtistIconSize = 16.dp

@Composable
fun GroupArtistImageView(image: String) {
    // Equal width and height from size() make the box square, so the CircleShape clip yields a
    // circle without aspectRatio.
    Box(
        modifier = Modifier
            .size(ArtistImageSize)
            .clip(CircleShape)
            .background(LocalSolrinoColors.current.neutral.icon.colorIconInverse),
        contentAlignment = Alignment.Center
    ) {
        // Only an exactly empty string shows the placeholder icon.
        if (image.isEmpty()) {
            Icon(
                painter = painterResource(R.drawable.ic_artist),
                contentDescription = null,
                modifier = Modifier.size(ArtistIconSize),
                tint = LocalSolrinoColors.current.neutral.icon.colorIconMedium
            )
        } else {
            // Crop fills the 32dp box and the parent clip trims the image to a circle.
            AsyncImage(
                model = image,
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
        }
    }
}
