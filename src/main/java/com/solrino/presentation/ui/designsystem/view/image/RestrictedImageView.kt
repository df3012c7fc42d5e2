/*
 * Shows a remote image at a fixed square size with rounded corners and, when a content restriction
 * applies, blurs it and stacks a notice overlay on top. RestrictedImageView turns the size enum
 * into a side length from the enclosing page's component sizes and builds a Coil request for the
 * image. It then chooses one of three private overlays based on the restriction. Each overlay
 * fills the box, insets its content by 24 dp and centers it, then decides from the restriction
 * size whether to show just an icon, an icon with a title, or an icon with a title and a message.
 */
package com.solrino.presentation.ui.designsystem.view.image

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.commit451.coiltransformations.BlurTransformation
import com.solrino.presentation.R
import com.solrino.presentation.model.type.ComponentSizeTypeViewData
import com.solrino.presentation.model.type.ContentRestrictionTypeViewData
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoColors
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoTypography
import com.solrino.presentation.ui.designsystem.theme.getTranslation
import com.solrino.presentation.ui.designsystem.page.LocalPageContainerComponentSizes as LocalComponentSize

/**
 * Inset applied on all four sides of every overlay column, so overlay content gets the image side
 * minus 48 dp in each direction.
 */
private val ImageRestrictionPadding = 24.dp
/**
 * Icon side used by every overlay for MEDIUM and LARGE restriction sizes.
 */
private val ImageRestrictionIconSizeBig = 40.dp
/**
 * Icon side used by every overlay for SMALL, EXTRASMALL and TRACK_ITEM restriction sizes.
 */
private val ImageRestrictionIconSizeSmall = 24.dp
/**
 * Fixed side for TRACK_ITEM, the only size not read from the page's component sizes.
 */
private val TrackItemSize = 48.dp

/**
 * The image string is passed to Coil's data unchanged. restrictionSize defaults to size, so the
 * overlay detail follows the image size unless the caller sets it separately. For example, a LARGE
 * image with a SMALL restrictionSize shows only a small icon and a short title over the large
 * image.
 */
@Composable
fun RestrictedImageView(
    image: String,
    restriction: ContentRestrictionTypeViewData,
    size: ComponentSizeTypeViewData,
    restrictionSize: ComponentSizeTypeViewData = size,
    cornerSize: Dp = 8.dp,
) {
    val context = LocalContext.current
    // Side length of the square box, read from the composition local on each composition, so it
    // follows whatever sizes the enclosing page provides.
    val imageSize = when (size) {
        ComponentSizeTypeViewData.SMALL -> LocalComponentSize.current.small
        ComponentSizeTypeViewData.MEDIUM -> LocalComponentSize.current.medium
        ComponentSizeTypeViewData.LARGE -> LocalComponentSize.current.large
        ComponentSizeTypeViewData.EXTRASMALL -> LocalComponentSize.current.extraSmall
        ComponentSizeTypeViewData.TRACK_ITEM -> TrackItemSize
    }
    // Every restriction except NONE blurs the image, including LOCKED, whose overlay shows no
    // text.
    val shouldBlur = restriction != ContentRestrictionTypeViewData.NONE
    val imageRestrictionIconSize = when (restrictionSize) {
        ComponentSizeTypeViewData.SMALL -> LocalComponentSize.current.small
        ComponentSizeTypeViewData.MEDIUM -> LocalComponentSize.current.medium
        ComponentSizeTypeViewData.LARGE -> LocalComponentSize.current.large
        ComponentSizeTypeViewData.EXTRASMALL -> LocalComponentSize.current.extraSmall
        ComponentSizeTypeViewData.TRACK_ITEM -> TrackItemSize
    }
    // A Box draws its children in order, so the overlay emitted after AsyncImage sits above it.
    // The clip rounds the corners of the image and the overlay together.
    Box(
        modifier = Modifier
            .size(imageSize)
            .clip(RoundedCornerShape(cornerSize))
    ) {
        // The image has no content description. Crop scales it to cover the whole square and cuts
        // off whatever overflows.
        AsyncImage(
            model = ImageRequest.Builder(context)
                .data(image)
                .apply {
                    // apply keeps the builder chain unbroken while adding the blur transformation
                    // only for restricted content. Unrestricted images load without any
                    // transformation.
                    if (shouldBlur) transformations(BlurTransformation(context, radius = 25f))
                }
                .build(),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
        // The when covers every enum value. NONE draws nothing, which leaves just the image.
        when (restriction) {
            ContentRestrictionTypeViewData.COPYRIGHT -> {
                CopyrightImageOverlayView(restrictionSize)
            }
            ContentRestrictionTypeViewData.SENSITIVE -> {
                SensitiveImageOverlayView(restrictionSize)
            }
            ContentRestrictionTypeViewData.LOCKED -> {
                LockedImageOverlayView(restrictionSize)
            }
            ContentRestrictionTypeViewData.NONE -> { }
        }
    }
}

@Composable
private fun CopyrightImageOverlayView(
    size: ComponentSizeTypeViewData
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(ImageRestrictionPadding),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Branches are chosen by restriction size, not by image size. Each branch sets its own
        // icon size, spacing and text style.
        when (size) {
            // SMALL: small icon, 8 dp gap, then the short title in the extra-small card title
            // style.
            ComponentSizeTypeViewData.SMALL -> {
                Icon(
                    painter = painterResource(id = R.drawable.ic_block),
                    contentDescription = null,
                    modifier = Modifier.size(ImageRestrictionIconSizeSmall),
                    tint = LocalSolrinoColors.current.extendedPalette.laPie
                )
                Spacer(modifier = Modifier.height(8.dp))
                Text(
                    text = getTranslation("general.copyrightImage"),
                    modifier = Modifier.fillMaxWidth(),
                    color = LocalSolrinoColors.current.extendedPalette.laPie,
                    textAlign = TextAlign.Center,
                    style = LocalSolrinoTypography.current.cardTitleExtraSmall
                )

            }
            // MEDIUM and LARGE: big icon, 16 dp gap, title, 8 dp gap, then the longer message in
            // the small body style.
            ComponentSizeTypeViewData.MEDIUM,
            ComponentSizeTypeViewData.LARGE -> {
                Icon(
                    painter = painterResource(id = R.drawable.ic_block),
                    contentDescription = null,
                    modifier = Modifier.size(ImageRestrictionIconSizeBig),
                    tint = LocalSolrinoColors.current.extendedPalette.laPie
                )
                Spacer(modifier = Modifier.height(16.dp))
                Text(
                    text = getTranslation("general.copyrightImage"),
                    modifier = Modifier.fillMaxWidth(),
                    color = LocalSolrinoColors.current.extendedPalette.laPie,
                    textAlign = TextAlign.Center,
                    style = LocalSolrinoTypography.current.cardTitleSmall
                )
                Spacer(modifier = Modifier.height(8.dp))
                Text(
                    text = getTranslation("general.copyrightImage.message"),
                    modifier = Modifier.fillMaxWidth(),
                    color = LocalSolrinoColors.current.extendedPalette.laPie,
                    textAlign = TextAlign.Center,
                    style = LocalSolrinoTypography.current.bodySmall
                )

            }
            // EXTRASMALL and TRACK_ITEM draw only the small icon, with no text.
            ComponentSizeTypeViewData.EXTRASMALL,
            ComponentSizeTypeViewData.TRACK_ITEM -> {
                Icon(
                    painter = painterResource(id = R.drawable.ic_block),
                    contentDescription = null,
                    modifier = Modifier.size(ImageRestrictionIconSizeSmall),
                    tint = LocalSolrinoColors.current.extendedPalette.laPie
                )
            }
        }
    }
}

/**
 * Lock overlay that never shows text at any size; only the icon size changes.
 */
@Composable
private fun LockedImageOverlayView(
    size: ComponentSizeTypeViewData
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(ImageRestrictionPadding),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Maps the five sizes to two icon sides; for example, TRACK_ITEM gets 24 dp and LARGE gets
        // 40 dp.
        val iconDpSize = when (size) {
            ComponentSizeTypeViewData.SMALL,
            ComponentSizeTypeViewData.EXTRASMALL,
            ComponentSizeTypeViewData.TRACK_ITEM -> ImageRestrictionIconSizeSmall
            ComponentSizeTypeViewData.MEDIUM,
            ComponentSizeTypeViewData.LARGE -> ImageRestrictionIconSizeBig
        }
        Icon(
            painter = painterResource(id = R.drawable.ic_lock),
            contentDescription = null,
            modifier = Modifier.size(iconDpSize),
            tint = LocalSolrinoColors.current.extendedPalette.laPie
        )
    }
}

@Composable
private fun SensitiveImageOverlayView(
    size: ComponentSizeTypeViewData
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(ImageRestrictionPadding),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        when (size) {
            ComponentSizeTypeViewData.SMALL -> {
                Icon(
                    painter = painterResource(id = R.drawable.ic_eye_cross),
                    contentDescription = null,
                    modifier = Modifier.size(ImageRestrictionIconSizeSmall),
                    tint = LocalSolrinoColors.current.extendedPalette.laPie
                )
                Spacer(modifier = Modifier.height(8.dp))
                Text(
                    text = getTranslation("general.sensitiveContent"),
                    modifier = Modifier.fillMaxWidth(),
                    color = LocalSolrinoColors.current.extendedPalette.laPie,
                    textAlign = TextAlign.Center,
                    style = LocalSolrinoTypography.current.cardTitleExtraSmall
                )

            }
            ComponentSizeTypeViewData.MEDIUM,
            ComponentSizeTypeViewData.LARGE -> {
                Icon(
                    painter = painterResource(id = R.drawable.ic_eye_cross),
                    contentDescription = null,
                    modifier = Modifier.size(ImageRestrictionIconSizeBig),
                    tint = LocalSolrinoColors.current.extendedPalette.laPie
                )
                // A wider gap separates the big icon from the title than the 8 dp used in the
                // SMALL branch.
                Spacer(modifier = Modifier.height(16.dp))
                Text(
                    text = getTranslation("general.sensitiveContent"),
                    modifier = Modifier.fillMaxWidth(),
                    color = LocalSolrinoColors.current.extendedPalette.laPie,
                    textAlign = TextAlign.Center,
                    style = LocalSolrinoTypography.current.cardTitleSmall
                )
                Spacer(modifier = Modifier.height(8.dp))
                // The message is shown only in the MEDIUM and LARGE branch, below the title.
                Text(
                    text = getTranslation("general.sensitiveContent.message"),
                    modifier = Modifier.fillMaxWidth(),
                    color = LocalSolrinoColors.current.extendedPalette.laPie,
                    textAlign = TextAlign.Center,
                    style = LocalSolrinoTypography.current.bodySmall
                )

            }
            // No text is drawn at these two sizes, just the small icon.
            ComponentSizeTypeViewData.EXTRASMALL,
            ComponentSizeTypeViewData.TRACK_ITEM -> {
                Icon(
                    painter = painterResource(id = R.drawable.ic_eye_cross),
                    contentDescription = null,
                    modifier = Modifier.size(ImageRestrictionIconSizeSmall),
                    tint = LocalSolrinoColors.current.extendedPalette.laPie
                )
            }
        }
    }
}
