/*
 * Draws a design-system button: the size value picks its width, height, padding and text style,
 * and ButtonColorsSpecs supplies its colors for the given type. A remembered press state drives a
 * spring transition. The tap detector sets the state to PRESSED on press and back to DEFAULT on
 * release, which shrinks the button through a graphics layer and swaps its background color.
 * Background and border are added only when the color spec supplies them. A centered Row then lays
 * out an optional leading icon, the text and an optional trailing icon.
 */
package com.solrino.presentation.ui.designsystem.view.button

import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.solrino.presentation.model.type.ButtonTypeViewData
import com.solrino.presentation.model.type.ComponentSizeTypeViewData
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoShapes
import com.solrino.presentation.ui.designsystem.theme.Icon
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoTypography
import com.solrino.presentation.ui.designsystem.util.mirrorIfRtl
import com.solrino.presentation.ui.designsystem.util.toTitleCase

/**
 * An empty text skips the label, so passing only icons gives an icon-only button. noPadding
 * removes the size-based horizontal padding but keeps the fixed height or square size.
 */
@Composable
fun ButtonView(
    size: ComponentSizeTypeViewData = ComponentSizeTypeViewData.LARGE,
    type: ButtonTypeViewData,
    text: String,
    onClick: () -> Unit,
    @Suppress("UnstableCollections")
    icon: Icon? = null,
    @Suppress("UnstableCollections")
    iconStart: Icon? = null,
    isRTLSensitive: Boolean = false,
    noPadding: Boolean = false,
    isTitleCase: Boolean = true
) {
    // The state is kept in remember so it survives recomposition. It is written from the pointer
    // coroutine and read by both the transition and the background color choice below.
    val state = remember { mutableStateOf(BounceStateType.DEFAULT) }
    // Each change of state.value retargets this transition, so the scale animates from wherever it
    // currently is instead of jumping.
    val transition = updateTransition(targetState = state.value, label = "animation")

    val scale by transition.animateFloat(
        transitionSpec = {
            spring(stiffness = 900f)
        }, label = ""
    ) {
        when (it) {
            BounceStateType.DEFAULT -> 1f

            // A 5% shrink: a LARGE button 44 dp tall draws at about 41.8 dp while held. Its layout
            // size stays the same because the scale is applied in the graphics layer.
            BounceStateType.PRESSED -> 0.95f
        }
    }

    // The spec may leave the background or border color null; the null checks below then leave out
    // those modifiers.
    val colors = ButtonColorsSpecs.getColors(type)
    val textColor = colors.textColor
    val iconColor = colors.iconColor

//        Buttons Size Specs
    val heightLarge = 44.dp
    val heightSmall = 36.dp
    val sizeExtraSmall = 44.dp

//        Buttons padding Specs
    val defaultPadding = 16.dp
    val smallPadding = 8.dp
    val extraSmallPadding = 4.dp

    // LARGE stretches to the parent's width, MEDIUM and SMALL wrap their content, and EXTRASMALL
    // and TRACK_ITEM share a fixed 44 dp square.
    val modifier = when (size) {
        ComponentSizeTypeViewData.LARGE -> Modifier.fillMaxWidth().height(heightLarge)
        ComponentSizeTypeViewData.MEDIUM -> Modifier.wrapContentWidth().height(heightLarge)
        ComponentSizeTypeViewData.SMALL -> Modifier.wrapContentWidth().height(heightSmall)
        ComponentSizeTypeViewData.EXTRASMALL, ComponentSizeTypeViewData.TRACK_ITEM -> Modifier.size(sizeExtraSmall)
    }

    // For the square sizes, 4 dp on each side leaves 36 dp of width for content.
    val padding = when (size) {
        ComponentSizeTypeViewData.LARGE -> PaddingValues(horizontal = defaultPadding)
        ComponentSizeTypeViewData.MEDIUM -> PaddingValues(horizontal = defaultPadding)
        ComponentSizeTypeViewData.SMALL -> PaddingValues(horizontal = smallPadding)
        ComponentSizeTypeViewData.EXTRASMALL, ComponentSizeTypeViewData.TRACK_ITEM -> PaddingValues(horizontal = extraSmallPadding)
    }

    // The press detector sits before graphicsLayer in the chain, so it hit-tests against the
    // unscaled bounds even while the button is shrunk.
    var modifierExtension = modifier
        .pointerInput(Unit) {
            // onPress sets PRESSED, suspends until the finger lifts or the gesture is cancelled,
            // then restores DEFAULT in both cases, so the button springs back either way.
            detectTapGestures(
                onPress = {
                    state.value = BounceStateType.PRESSED
                    tryAwaitRelease()
                    state.value = BounceStateType.DEFAULT
                },
                onTap = {}
            )
        }
        .graphicsLayer {
            scaleX = scale
            scaleY = scale
        }

    // Reading state.value here makes the button recompose on each press change, so the pressed
    // background shows at once while the scale is still animating.
    val currentBackgroundColor = when (state.value) {
        BounceStateType.DEFAULT -> colors.backgroundColor
        BounceStateType.PRESSED -> colors.backgroundColorPressed
    }
    if (currentBackgroundColor != null) {
        // These modifiers follow graphicsLayer, so the background and border are drawn inside the
        // scaled layer and shrink together with the button.
        modifierExtension = modifierExtension.background(currentBackgroundColor, LocalSolrinoShapes.current.medium)
    }
    if (colors.borderColor != null) {
        modifierExtension = modifierExtension.border(
            width = 1.dp,
            color = colors.borderColor,
            shape = LocalSolrinoShapes.current.medium
        )
    }
    // LARGE and MEDIUM share the medium button text style.
    val textStyle = when (size) {
        ComponentSizeTypeViewData.LARGE -> LocalSolrinoTypography.current.buttonTextMedium
        ComponentSizeTypeViewData.MEDIUM -> LocalSolrinoTypography.current.buttonTextMedium
        ComponentSizeTypeViewData.SMALL -> LocalSolrinoTypography.current.buttonTextSmall
        ComponentSizeTypeViewData.EXTRASMALL, ComponentSizeTypeViewData.TRACK_ITEM -> LocalSolrinoTypography.current.buttonText
    }

    Row(
        modifierExtension
            .clickable(
                onClick = onClick
            )
            .padding(
                if (noPadding)
                    PaddingValues(0.dp)
                else padding
            ),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Both icons use this one modifier, so mirrorIfRtl applies to the leading and trailing
        // icon alike.
        var modifierIcon: Modifier = Modifier
        if (isRTLSensitive) {
            modifierIcon = modifierIcon.mirrorIfRtl()
        }
        // The icon's 4 dp end padding plus the text's own 4 dp horizontal padding leaves 8 dp
        // between the icon and the label.
        if (iconStart != null) {
            Icon(
                imageVector = ImageVector.vectorResource(iconStart.resourceId),
                modifier = modifierIcon
                    .height(20.dp)
                    .wrapContentWidth()
                    .padding(end = 4.dp),
                contentDescription = "",
                tint = iconColor
            )
        }

        // A single line with an ellipsis keeps long labels from growing the fixed height; the
        // title-case conversion applies only to what is displayed.
        if (text.isNotEmpty()) {
            Text(
                text = if (isTitleCase) text.toTitleCase() else text,
                style = textStyle,
                modifier = Modifier.padding(horizontal = 4.dp),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                color = textColor
            )
        }
        // Mirrors the leading icon, with its 4 dp padding moved to the start side so it faces the
        // label.
        if (icon != null) {
            Icon(
                imageVector = ImageVector.vectorResource(icon.resourceId),
                modifier = modifierIcon
                    .height(20.dp)
                    .wrapContentWidth()
                    .padding(start = 4.dp),
                contentDescription = "",
                tint = iconColor
            )
        }
    }
}
