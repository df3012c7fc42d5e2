/*
 * Draws a rounded avatar: a non-null image is loaded and cropped by Coil with a 2dp border,
 * otherwise a fallback painter is shown as an icon centred on the background colour. When both
 * image and fallback are null, nothing is composed and no space is taken. The AvatarViewSize
 * supplies both the side length and the corner radius.
 */
package com.solrino.presentation.ui.designsystem.view.avatar

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoColors
import app.compose.CommonHelpers
import app.compose.theme.AppUiUtils
import coil.compose.AsyncImage

@Composable
fun AvatarView(
    image: String?,
    size: AvatarViewSize,
    modifier: Modifier = Modifier,
    fallback: Painter? = null,
    backgroundColor: Color = AppUiUtils.getNeutralBackgroundColor(LocalSolrinoColors.current)
) {

    image?.let {
        // The border is drawn before clip, so it follows the same rounded shape, and the
        // background after clip so it fills only the rounded area.
        AsyncImage(
            model = image,
            contentDescription = null,
            modifier = modifier
                .size(size.size)
                .border(
                    width = 2.dp,
                    color = CommonHelpers.getBorderColor(LocalSolrinoColors.current),
                    shape = RoundedCornerShape(size.corner)
                )
                .clip(RoundedCornerShape(size.corner))
                .background(backgroundColor),
            contentScale = ContentScale.Crop
        )
    } ?: run {
        // The fallback box has no border, unlike the image branch.
        fallback?.let {
            Box(
                modifier = modifier
                    .size(size.size)
                    .clip(RoundedCornerShape(size.corner))
                    .background(backgroundColor),
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    painter = it,
                    contentDescription = null,
                )
            }
        }
    }
}
