/*
 * Renders a placeholder box in place of a missing image. Its dimension comes from the page
 * container's component sizes, read through a composition local. The requested size type picks
 * both that dimension and the content. Small kinds get only a small icon, while MEDIUM and LARGE
 * also get a title and an explanatory text. Everything is centered on a rounded, medium-toned
 * background.
 */
package com.solrino.presentation.ui.designsystem.view.image

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.solrino.presentation.R
import com.solrino.presentation.model.type.ComponentSizeTypeViewData
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoColors
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoTypography
import com.solrino.presentation.ui.designsystem.page.LocalPageContainerComponentSizes as LocalComponentSize

/**
 * Applied inside the clipped background, so the icon and texts get the box size minus 48dp on each
 * axis (24dp per side).
 */
private val ImagePadding = 24.dp
/**
 * The big icon is used for MEDIUM and LARGE; the small one below is used for SMALL, EXTRASMALL and
 * TRACK_ITEM.
 */
private val ImageIconSizeBig = 40.dp
private val ImageIconSizeSmall = 24.dp

@Composable
fun NotAvailableImageView(
    size: ComponentSizeTypeViewData,
) {
    // Read from the composition, so the same size type can yield different dimensions under
    // different page containers.
    val componentSize = LocalComponentSize.current
    // This is an exhaustive when expression with no else, so a new size type value will not
    // compile until it gets a dimension here.
    val imageSize = when (size) {
        ComponentSizeTypeViewData.SMALL -> componentSize.small
        ComponentSizeTypeViewData.MEDIUM -> componentSize.medium
        ComponentSizeTypeViewData.LARGE -> componentSize.large
        ComponentSizeTypeViewData.EXTRASMALL -> componentSize.extraSmall
        // TRACK_ITEM shares the extraSmall dimension and, further down, the icon-only layout.
        ComponentSizeTypeViewData.TRACK_ITEM -> componentSize.extraSmall
    }
    val imageSizeDp = Modifier.size(imageSize)

    // Modifier order matters here. Clip comes before background so the fill has rounded corners.
    // Padding comes last so the background also covers the padded area.
    Column(
        modifier = imageSizeDp
            .clip(RoundedCornerShape(8.dp))
            .background(color = LocalSolrinoColors.current.neutral.background.colorBgMedium)
            .padding(ImagePadding),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Only MEDIUM and LARGE have room for the text block; the other three sizes show just the
        // 24dp icon.
        when (size) {
            ComponentSizeTypeViewData.SMALL,
            ComponentSizeTypeViewData.EXTRASMALL,
            ComponentSizeTypeViewData.TRACK_ITEM -> {
                Icon(
                    painter = painterResource(R.drawable.ic_image),
                    contentDescription = null,
                    modifier = Modifier.size(ImageIconSizeSmall),
                    tint = LocalSolrinoColors.current.neutral.text.colorTextMedium
                )
            }
            ComponentSizeTypeViewData.MEDIUM,
            ComponentSizeTypeViewData.LARGE -> {
                Icon(
                    painter = painterResource(R.drawable.ic_image),
                    contentDescription = null,
                    modifier = Modifier.size(ImageIconSizeBig),
                    tint = LocalSolrinoColors.current.neutral.text.colorTextMedium
                )
                Spacer(modifier = Modifier.height(16.dp))
                // Using fillMaxWidth with center alignment keeps each wrapped line centered within
                // the padded width.
                Text(
                    text = "No image to display",
                    modifier = Modifier.fillMaxWidth(),
                    color = LocalSolrinoColors.current.neutral.text.colorTextMedium,
                    textAlign = TextAlign.Center,
                    style = LocalSolrinoTypography.current.cardTitleSmall
                )
                Spacer(modifier = Modifier.height(8.dp))
                Text(
                    text = "We\u2019re sorry to disappoint you, but we have no image of this object.",
                    modifier = Modifier.fillMaxWidth(),
                    color = LocalSolrinoColors.current.neutral.text.colorTextMedium,
                    textAlign = TextAlign.Center,
                    style = LocalSolrinoTypography.current.bodySmall
                )
            }
        }
    }
}
