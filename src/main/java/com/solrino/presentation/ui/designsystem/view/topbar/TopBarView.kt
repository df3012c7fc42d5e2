/*
 * Builds top bar composables on one shared bar layout. TopBarView places optional navigation,
 * title and actions slots in a full-width row under the status bar. TopBarActionView draws a
 * tappable rounded icon for the actions slot. SearchTopBarView fills the title slot with an
 * editable single-line search field. Its text state stays with the caller, which receives each
 * edit and the clear action through onValueChanged. StaticSearchTopBarView draws a similar field
 * that only reports taps. The private dp constants at the end set all bar and action sizes.
 */
package com.solrino.presentation.ui.designsystem.view.topbar

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import app.compose.theme.AppUiUtils

import com.solrino.presentation.R
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoColors
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoTypography
import com.solrino.presentation.ui.designsystem.util.mirrorIfRtl

import app.compose.CommonHelpers

/**
 * The background is applied before statusBarsPadding, so the colour also fills the status bar
 * inset. The height is applied after it, so the row is the inset plus 56dp tall. SpaceBetween
 * pushes navigation to the start and actions to the end, and the title sits between them.
 */
@Composable
fun TopBarView(
    navigation: @Composable (() -> Unit)? = null,
    title: @Composable (RowScope.() -> Unit)? = null,
    actions: @Composable (RowScope.() -> Unit)? = null,
    backgroundColor: Color = AppUiUtils.getNeutralBackgroundColor(LocalSolrinoColors.current)
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(backgroundColor)
            .statusBarsPadding()
            .height(TopBarHeight)
            .padding(vertical = 0.dp, horizontal = 8.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Navigation is a plain composable without RowScope, so it cannot claim weight and keeps
        // its own size.
        navigation?.invoke()

        // The title gets the outer Row's scope, so it can call weight(1f) to take the space
        // between navigation and actions, as both search bars do.
        title?.invoke(this)

        // With a title present, wrapContentWidth keeps the actions at their natural width so the
        // title's weight gets the rest. Arrangement.End right-aligns the actions in both cases.
        actions?.let {
            // Without a title the actions row takes the remaining width.
            Row(
                modifier = title?.let { Modifier.wrapContentWidth() } ?: Modifier.weight(1f),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Top
            ) {
                // Actions receive the inner Row's scope, so any weight they use divides only the
                // actions row, not the whole bar.
                it.invoke(this)
            }
        }
    }
}

/**
 * The modifier order sets the sizes: the 48dp box minus 8dp padding on each side leaves 32dp for
 * the rounded background. The clickable is also on that 32dp area. The inner 4dp padding then
 * leaves a 24dp icon.
 */
@Composable
fun TopBarActionView(
    icon: Painter,
    backgroundColor: Color = AppUiUtils.getNeutralBackgroundColor(LocalSolrinoColors.current),
    contentColor: Color = CommonHelpers.getIconColor(LocalSolrinoColors.current),
    isRTLSensitive: Boolean = false,
    onClick: () -> Unit
) {
    // Mirroring is applied first and only when isRTLSensitive is true, so it covers the whole
    // sized and padded icon.
    Icon(
        painter = icon,
        contentDescription = null,
        modifier = Modifier
            .let { if (isRTLSensitive) it.mirrorIfRtl() else it }
            .size(TopBarActionTouchArea)
            .padding(TopBarActionIconDefaultPadding)
            .background(backgroundColor, shape = RoundedCornerShape(TopBarActionShapeCorner))
            .clip(shape = RoundedCornerShape(TopBarActionShapeCorner))
            .clickable(onClick = onClick)
            .padding(TopBarActionIconInnerPadding),
        tint = contentColor
    )
}

/**
 * Draws a search field inside TopBarView. Each keystroke goes to onValueChanged, and the shown
 * text changes only when the caller passes a new value. Every focus change is reported through
 * hasFocus, and Done runs onDoneKeyboard when one is given.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SearchTopBarView(
    hint: String,
    value: String,
    onValueChanged: (String) -> Unit,
    navigation: @Composable (() -> Unit)? = null,
    actions: @Composable (RowScope.() -> Unit)? = null,
    hasFocus: ((Boolean) -> Unit)? = null,
    startFocus: Boolean = true,
    onDoneKeyboard: (() -> Unit)? = null,
) {
    // Remembered so the same requester stays attached to the field across recompositions.
    val focusRequester = remember { FocusRequester() }
    LaunchedEffect(Unit) {
        // Runs once when the bar enters composition. Focus is requested only when hasFocus is
        // non-null and startFocus is true, so a caller that passes no hasFocus never gets initial
        // focus.
        hasFocus?.let { if (startFocus) focusRequester.requestFocus() }
    }
    // Remembered once and passed only to the decoration box, which uses it for its interaction
    // state.
    val interactionSource = remember { MutableInteractionSource() }
    // The 8dp horizontal padding comes before the rounded clip, so it stays as an uncoloured gap
    // beside the field. The background is drawn inside the clip, and the 4dp start padding insets
    // the text from the rounded edge.
    TopBarView(
        navigation = navigation,
        title = {
            BasicTextField(
                value = value,
                onValueChange = onValueChanged,
                modifier = Modifier
                    .focusRequester(focusRequester)
                    .height(40.dp)
                    .weight(1f)
                    .padding(vertical = 0.dp, horizontal = 8.dp)
                    .let { CommonHelpers.clipRoundedCorners(radius = 4f, modifier = it) }
                    .background(LocalSolrinoColors.current.neutral.background.colorBgMedium)
                    .padding(start = 4.dp)
                    .onFocusChanged { hasFocus?.invoke(it.hasFocus) },
                keyboardActions = onDoneKeyboard
                    ?.let { KeyboardActions(onDone = { it.invoke() }) }
                    ?: KeyboardActions.Default,
                singleLine = true,
                textStyle = LocalSolrinoTypography.current.bodySmall
                    .copy(color = AppUiUtils.getNeutralTextColor(LocalSolrinoColors.current)),
                cursorBrush = SolidColor(
                    AppUiUtils.getNeutralTextMediumColor(LocalSolrinoColors.current)
                ),
                decorationBox = { innerTextField ->
                    TextFieldDefaults.TextFieldDecorationBox(
                        value = value,
                        innerTextField = innerTextField,
                        enabled = true,
                        singleLine = true,
                        visualTransformation = VisualTransformation.None,
                        interactionSource = interactionSource,
                        isError = false,
                        placeholder = {
                            Text(
                                text = hint,
                                modifier = Modifier.fillMaxWidth(),
                                style = LocalSolrinoTypography.current.bodySmall,
                                color = AppUiUtils.getNeutralTextMediumColor(LocalSolrinoColors.current),
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1
                            )
                        },
                        leadingIcon = {
                            Icon(
                                painterResource(R.drawable.ic_search),
                                contentDescription = null,
                                modifier = Modifier
                                    .size(24.dp),
                                tint = CommonHelpers.getIconColor(LocalSolrinoColors.current)
                            )
                        },
                        trailingIcon = {
                            if (value.isNotEmpty()) {
                                // Shown only while value is non-empty. A tap sends an empty string
                                // through onValueChanged, so the field clears only when the caller
                                // feeds that value back.
                                Icon(
                                    painterResource(R.drawable.ic_close),
                                    contentDescription = null,
                                    modifier = Modifier
                                        .size(24.dp)
                                        .clickable { onValueChanged("") },
                                    tint = LocalSolrinoColors.current.neutral.icon.colorIconMedium
                                )
                            }
                        },
                        colors = TextFieldDefaults.textFieldColors(
                            textColor = AppUiUtils.getNeutralTextMediumColor(LocalSolrinoColors.current),
                            backgroundColor = LocalSolrinoColors.current.neutral.background.colorBgWeak,
                            cursorColor = AppUiUtils.getNeutralTextMediumColor(LocalSolrinoColors.current),
                            focusedIndicatorColor = LocalSolrinoColors.current.extendedPalette.transparent,
                            unfocusedIndicatorColor = LocalSolrinoColors.current.extendedPalette.transparent,
                            disabledIndicatorColor = LocalSolrinoColors.current.extendedPalette.transparent,
                        ),
                        contentPadding = PaddingValues()
                    )
                }
            )
        },
        actions = actions
    )
}

/**
 * Looks like the search field but holds no text or focus. The hint is always shown, and the whole
 * padded area only calls onClick.
 */
@Composable
fun StaticSearchTopBarView(
    hint: String,
    onClick: () -> Unit,
    navigation: @Composable (() -> Unit)? = null,
    actions: @Composable (RowScope.() -> Unit)? = null
) {
    // The title Row uses weight(1f) from TopBarView's scope, so it fills the width left by
    // navigation and actions.
    TopBarView(
        navigation = navigation,
        title = {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .height(40.dp)
                    .padding(vertical = 0.dp, horizontal = 8.dp)
                    .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null, onClick = onClick)
                    .let { CommonHelpers.clipRoundedCorners(radius = 4f, modifier = it) }
                    .background(LocalSolrinoColors.current.neutral.background.colorBgMedium)
                    .padding(vertical = 0.dp, horizontal = 16.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    painterResource(R.drawable.ic_search),
                    contentDescription = null,
                    modifier = Modifier
                        .size(24.dp),
                    tint = CommonHelpers.getIconColor(LocalSolrinoColors.current)
                )
                CommonHelpers.addHorizontalSpacer(8f)
                // The hint is drawn as plain text with no maxLines or overflow set here, unlike
                // the placeholder in SearchTopBarView.
                Text(
                    text = hint,
                    modifier = Modifier.fillMaxWidth(),
                    style = LocalSolrinoTypography.current.bodySmall,
                    color = AppUiUtils.getNeutralTextMediumColor(LocalSolrinoColors.current),
                )
            }
        },
        actions = actions
    )
}

/**
 * The same radius is used for the action background and its clip, so the drawn shape and the press
 * bounds match.
 */
private val TopBarActionShapeCorner = 4.dp
private val TopBarActionIconDefaultPadding = 8.dp
private val TopBarActionIconInnerPadding = 4.dp
/**
 * This is the outer size of each action. Subtracting 2×8dp default padding leaves 32dp, and
 * subtracting 2×4dp inner padding leaves a 24dp icon.
 */
private val TopBarActionTouchArea = 48.dp
/**
 * The bar's content height, added below the status bar inset, not including it.
 */
private val TopBarHeight = 56.dp
