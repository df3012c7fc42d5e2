/*
 * Draws a circular artist picture whose diameter is taken from the page-level component sizes for
 * the requested size type. When an image string is given, it is loaded with Coil. Otherwise a
 * tinted placeholder artist icon is drawn, with a fixed dp size per size type. Both cases sit on
 * the same clipped circle with a weak neutral background.
 */
package com.solrino.presentation.ui.designsystem.view.image

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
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
import com.solrino.presentation.model.type.ComponentSizeTypeViewData
import com.solrino.presentation.ui.designsystem.page.LocalPageContainerComponentSizes as LocalComponentSize
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoColors

@Composable
fun ArtistImageView(
    image: String,
    size: ComponentSizeTypeViewData,
) {
    // EXTRASMALL and TRACK_ITEM both resolve to extraSmall, so they render at the same diameter.
    // Because this `when` and the icon-size one are exhaustive expressions, a new size type needs
    // a branch in both.
    val imageSize = when (size) {
        ComponentSizeTypeViewData.EXTRASMALL -> LocalComponentSize.current.extraSmall
        ComponentSizeTypeViewData.TRACK_ITEM -> LocalComponentSize.current.extraSmall
        ComponentSizeTypeViewData.SMALL -> LocalComponentSize.current.small
        ComponentSizeTypeViewData.MEDIUM -> LocalComponentSize.current.medium
        ComponentSizeTypeViewData.LARGE -> LocalComponentSize.current.large
    }

    Box(
        modifier = Modifier
            .size(imageSize)
            .aspectRatio(1F)
            .clip(CircleShape)
            .background(LocalSolrinoColors.current.neutral.background.colorBgWeak),
        contentAlignment = Alignment.Center
    ) {
        // Only an exactly empty string selects the placeholder; any other string, even whitespace,
        // is passed to AsyncImage.
        if (image.isEmpty()) {
            // These icon sizes are fixed and do not follow LocalComponentSize; for example, MEDIUM
            // always draws a 104dp icon inside the medium circle.
            val iconSize = when (size) {
                ComponentSizeTypeViewData.EXTRASMALL -> 32.dp
                ComponentSizeTypeViewData.TRACK_ITEM -> 32.dp
                ComponentSizeTypeViewData.SMALL -> 56.dp
                ComponentSizeTypeViewData.MEDIUM -> 104.dp
                ComponentSizeTypeViewData.LARGE -> 120.dp
            }
            Icon(
                painter = painterResource(R.drawable.ic_artist),
                contentDescription = null,
                modifier = Modifier.size(iconSize),
                tint = LocalSolrinoColors.current.neutral.icon.colorIconMedium
            )
        } else {
            // Crop fills the whole box and trims non-square images; the parent's clip then cuts
            // the result to a circle.
            AsyncImage(
                model = image,
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
        }
    }
}
