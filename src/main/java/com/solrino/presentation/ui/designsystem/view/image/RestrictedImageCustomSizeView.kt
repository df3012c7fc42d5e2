package com.solrino.presentation.ui.designsystem.view.image

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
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
import com.solrino.presentation.model.type.ButtonTypeViewData
import com.solrino.presentation.model.type.ContentRestrictionTypeViewData
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoColors
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoTypography
import com.solrino.presentation.ui.designsystem.theme.getTranslation
import com.solrino.presentation.ui.designsystem.view.button.ButtonView

/**
 * Inset between the box edge and the centered content, shared by all three overlays.
 */
private val ImageRestrictionPadding = 24.dp
/**
 * Side length of the icon each overlay shows.
 */
private val ImageRestrictionIconSizeBig = 40.dp

/**
 * Both images use ContentScale.Fit inside a box of exactly height by width. The whole image stays
 * visible, with empty bands where its aspect ratio differs from the box.
 */
@Composable
fun RestrictedImageCustomSizeView(
    image: String,
    restriction: ContentRestrictionTypeViewData,
    height: Dp,
    width: Dp,
) {
    // Context needed to build the ImageRequest and the BlurTransformation in the restricted
    // branch.
    val context = LocalContext.current
    // Keyed on the image and the restriction, so a change to either reseeds this state while the
    // view stays in composition. Leaving composition drops the state, so the image is blurred again.
    var currentRestriction by remember(image, restriction) {
        mutableStateOf(restriction)
    }

    Box(
        modifier = Modifier.height(height).width(width),
        contentAlignment = Alignment.TopStart
    ) {
        // Branches on the local state, not the argument, so revealing a sensitive image switches
        // to the plain branch below on the next recomposition.
        if (currentRestriction != ContentRestrictionTypeViewData.NONE) {
            // Blur radius 25f is applied by the transformation. The overlay emitted after this
            // image sits on top because later Box children draw above earlier ones.
            AsyncImage(
                model = ImageRequest.Builder(context)
                    .data(image)
                    .transformations(BlurTransformation(context, 25f))
                    .build(),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Fit
            )
            // Selects the overlay from the argument. Inside this branch the state still equals the
            // argument, because the only change to the state (reveal) also leaves this branch.
            when (restriction) {
                ContentRestrictionTypeViewData.SENSITIVE ->
                    SensitiveImageOverlayView {
                        currentRestriction = ContentRestrictionTypeViewData.NONE
                    }

                ContentRestrictionTypeViewData.COPYRIGHT -> CopyrightImageOverlayView()
                ContentRestrictionTypeViewData.LOCKED -> LockedImageOverlayView()
                ContentRestrictionTypeViewData.NONE -> { /* this should never happen */ }
            }
        } else {
            // The unrestricted path passes the string directly as the model, with no request
            // builder and no blur.
            AsyncImage(
                model = image,
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Fit
            )
        }
    }
}

/**
 * Draws a scrim of the soulages color at 0.2 alpha, then an icon, a title, a message, and a reveal
 * button wired to onClick.
 */
@Composable
private fun SensitiveImageOverlayView(onClick: () -> Unit) {
    // fillMaxSize and background come before padding, so the tint covers the whole box while only
    // the content is inset.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(
                LocalSolrinoColors.current.extendedPalette.soulages.copy(0.2f)
            )
            .padding(ImageRestrictionPadding),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_eye_cross),
            contentDescription = null,
            modifier = Modifier
                .size(ImageRestrictionIconSizeBig),
            tint = LocalSolrinoColors.current.extendedPalette.laPie
        )
        // Spacing is 16dp above and below the text block and 8dp between the title and the
        // message.
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            text = "general.sensitiveContent".getTranslation(),
            modifier = Modifier
                .fillMaxWidth(),
            color = LocalSolrinoColors.current.extendedPalette.laPie,
            textAlign = TextAlign.Center,
            style = LocalSolrinoTypography.current.cardTitleSmall,
        )
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            text = "general.sensitiveContent.message".getTranslation(),
            modifier = Modifier
                .fillMaxWidth(),
            color = LocalSolrinoColors.current.extendedPalette.laPie,
            textAlign = TextAlign.Center,
            style = LocalSolrinoTypography.current.bodySmall,
        )
        Spacer(modifier = Modifier.height(16.dp))
        // onClick is the caller's lambda. In RestrictedImageCustomSizeView it clears the
        // restriction state.
        ButtonView(
            type = ButtonTypeViewData.OUTLINE_WHITE,
            text = "general.sensitiveContent.button.reveal".getTranslation(),
            onClick = onClick
        )
    }
}

/**
 * Uses the same scrim and text layout as the sensitive overlay but has no button, so nothing here
 * can remove the blur.
 */
@Composable
private fun CopyrightImageOverlayView() {
    // background precedes fillMaxSize here, but both come before padding, so the tint still spans
    // the full box as in the sensitive overlay.
    Column(
        modifier = Modifier
            .background(
                LocalSolrinoColors.current.extendedPalette.soulages.copy(0.2f)
            )
            .fillMaxSize()
            .padding(ImageRestrictionPadding),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_block),
            contentDescription = null,
            modifier = Modifier
                .size(ImageRestrictionIconSizeBig),
            tint = LocalSolrinoColors.current.extendedPalette.laPie
        )
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            text = "general.copyrightImage".getTranslation(),
            modifier = Modifier
                .fillMaxWidth(),
            color = LocalSolrinoColors.current.extendedPalette.laPie,
            textAlign = TextAlign.Center,
            style = LocalSolrinoTypography.current.cardTitleSmall,
        )
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            text = "general.copyrightImage.message".getTranslation(),
            modifier = Modifier
                .fillMaxWidth(),
            color = LocalSolrinoColors.current.extendedPalette.laPie,
            textAlign = TextAlign.Center,
            style = LocalSolrinoTypography.current.bodySmall,
        )
    }
}

/**
 * Shows only a centered lock icon, with no scrim and no text, over the blurred image.
 */
@Composable
private fun LockedImageOverlayView() {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(ImageRestrictionPadding),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_lock),
            contentDescription = null,
            modifier = Modifier
                .size(ImageRestrictionIconSizeBig),
            tint = LocalSolrinoColors.current.extendedPalette.laPie
        )
    }
}
