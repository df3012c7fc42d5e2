/*
 * Draws the design system's single-line text fields, including a password field with a show/hide
 * toggle. TextFieldView and PasswordTextFieldView differ only in the trailing icon and input
 * options they build, and both hand off to TextFieldViewLayout. That layout works out a visual
 * state from enabled, readOnly, error, focus and whether the text is empty. It maps that state to
 * a TextFieldConfiguration read from the theme locals, then applies its colors, border and
 * typography to a BasicTextField wrapped in a Material decoration box. Focus is tracked inside the
 * layout, so tapping into or out of the field changes its style without the caller doing anything.
 */
package com.solrino.presentation.ui.designsystem.view.input

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp

import app.compose.theme.AppUiUtils
import app.compose.CommonHelpers as IconColors
import com.solrino.presentation.R
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoColors
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoTypography
import com.solrino.presentation.ui.features.player.utils.clickableWithoutRipple

/**
 * Shows a clear button only while value is non-empty. Like typing, clearing reports through
 * onValueChanged, so the caller must pass the new value back in for the text and the button to
 * update.
 */
@Composable
fun TextFieldView(
    modifier: Modifier = Modifier,
    value: String,
    hint: String? = null,
    leadingIcon: Painter? = null,
    isError: Boolean = false,
    onValueChanged: (String) -> Unit,
    enabled: Boolean = true,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default
) {
    // The remember is keyed on value, so this is recomputed on every value change and is never
    // written elsewhere. For example, "" gives false and "a" gives true.
    val showClearButton by remember(value) { mutableStateOf(value.isNotEmpty()) }
    val clearButton: (@Composable () -> Unit)? = if (showClearButton) {
        {
            Icon(
                painter = painterResource(id = R.drawable.ic_close),
                contentDescription = null,
                modifier = Modifier
                    .size(20.dp)
                    .clickable(enabled = enabled) {
                        // Clearing only reports an empty string; the field keeps no text of its
                        // own, so nothing changes until the caller feeds "" back as value.
                        onValueChanged("")
                    }
            )
        }
    } else {
        // Passing null instead of an empty lambda means the decoration box gets no trailing icon
        // at all, rather than an empty one.
        null
    }

    TextFieldViewLayout(
        modifier = modifier,
        value = value,
        hint = hint,
        isError = isError,
        leadingIcon = leadingIcon,
        onValueChanged = onValueChanged,
        enabled = enabled,
        keyboardOptions = keyboardOptions,
        trailingIcon = clearButton
    )
}

/**
 * Shared layout behind both public fields. contentDescription is used only for the leading icon,
 * and onClick runs on a tap anywhere on the field box, separately from focus handling.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun TextFieldViewLayout(
    modifier: Modifier = Modifier,
    value: String,
    hint: String? = null,
    contentDescription: String? = null,
    isError: Boolean = false,
    leadingIcon: Painter? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    onValueChanged: (String) -> Unit,
    enabled: Boolean = true,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    readOnly: Boolean = false,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    onClick: () -> Unit = {}
) {
    // Remembered once so the same source lasts across recompositions; it is passed to the
    // decoration box only.
    val interactionSource = remember { MutableInteractionSource() }
    // Starts false and is updated only by the onFocusChanged modifier at the end of the chain.
    // Because it is a key of the state below, gaining or losing focus re-derives the style.
    var isFocused by remember { mutableStateOf(false) }
    // Recomputed when any of the five keys changes, and the first matching branch wins. For
    // example, enabled=false with isError=true gives Disabled, because the disabled check comes
    // before the error check.
    val textFieldState by remember(value, enabled, isFocused, readOnly, isError) {
        val state = when {
            // A read-only, disabled field that is not in error is styled as Default, not Disabled,
            // even when it holds text.
            readOnly && !enabled && !isError -> TextFieldComponentState.Default
            !enabled -> TextFieldComponentState.Disabled
            isError -> TextFieldComponentState.Error
            // Focus outranks content, so a focused field stays Focused while the user types. Once
            // focus leaves, a non-empty value turns it Filled, and an empty one turns it Default.
            isFocused -> TextFieldComponentState.Focused
            value.isNotEmpty() -> TextFieldComponentState.Filled
            else -> TextFieldComponentState.Default
        }
        mutableStateOf(state)
    }
    // The when has no else branch, so every TextFieldComponentState needs a matching getter here.
    // The getters read composition locals, so the configuration is rebuilt on each recomposition
    // and follows theme changes.
    val configuration = when (textFieldState) {
        TextFieldComponentState.Default -> getDefaultConfiguration()
        TextFieldComponentState.Focused -> getFocusedConfiguration()
        TextFieldComponentState.Filled -> getFilledConfiguration()
        TextFieldComponentState.Error -> getErrorConfiguration()
        TextFieldComponentState.Disabled -> getDisabledConfiguration()
    }
    // A null or "" hint gives no placeholder at all. isNullOrEmpty lets the lambda use hint as a
    // non-null String.
    val placeholder: (@Composable () -> Unit)? = if (!hint.isNullOrEmpty()) {
        {
            Text(
                text = hint,
                style = configuration.placeholderTypography
            )
        }
    } else {
        null
    }
    val leading: (@Composable () -> Unit)? = if (leadingIcon != null) {
        {
            Icon(
                painter = leadingIcon,
                contentDescription = contentDescription,
                modifier = Modifier
                    .size(20.dp)
                    .clickable(enabled = enabled) {
                        // Tapping the leading icon also reports an empty string, the same result
                        // as the clear button in TextFieldView.
                        onValueChanged("")
                    },
                tint = if (isError) {
                    // In error the tint is fixed to the danger icon color. Otherwise the icon
                    // takes the current content color and alpha where it is drawn, rather than a
                    // fixed color.
                    LocalSolrinoColors.current.danger.icon.colorIconDanger
                } else {
                    LocalContentColor.current.copy(alpha = LocalContentAlpha.current)
                }
            )
        }
    } else {
        null
    }
    // The text color and the cursor both come from configuration.textColor. The decoration box
    // gets VisualTransformation.None while BasicTextField applies the real one, so the box decides
    // placeholder visibility from the raw value.
    BasicTextField(
        value = value,
        onValueChange = onValueChanged,
        enabled = enabled,
        readOnly = readOnly,
        textStyle = configuration.textTypography.copy(color = configuration.textColor),
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = true,
        visualTransformation = visualTransformation,
        cursorBrush = SolidColor(configuration.textColor),
        decorationBox = { innerTextField ->
            TextFieldDefaults.TextFieldDecorationBox(
                value = value,
                innerTextField = innerTextField,
                enabled = enabled,
                singleLine = true,
                interactionSource = interactionSource,
                isError = isError,
                visualTransformation = VisualTransformation.None,
                placeholder = placeholder,
                leadingIcon = leading,
                trailingIcon = trailingIcon,
                colors = TextFieldDefaults.textFieldColors(
                    textColor = configuration.textColor,
                    disabledTextColor = configuration.textColor,
                    backgroundColor = configuration.backgroundColor,
                    cursorColor = configuration.textColor,
                    leadingIconColor = configuration.leadingIconColor,
                    trailingIconColor = configuration.trailingIconColor,
                    placeholderColor = configuration.placeholderColor
                ),
                contentPadding = PaddingValues(horizontal = 12.dp)
            )
        },
        modifier = modifier
            .height(TextFieldHeight)
            .fillMaxWidth()
            .border(
                configuration.borderSize,
                configuration.borderColor,
                RoundedCornerShape(8.dp)
            )
            .background(
                configuration.backgroundColor,
                RoundedCornerShape(8.dp)
            )
            .clickableWithoutRipple {
                // onClick defaults to a no-op, and the tap gives no ripple feedback.
                onClick()
            }
            .onFocusChanged { isFocused = it.isFocused }
    )
}

// ---------------- Text Field Configuration ---------------------//
@Composable
private fun getDefaultConfiguration() = TextFieldConfiguration(
    backgroundColor = AppUiUtils.getNeutralBackgroundColor(LocalSolrinoColors.current),
    borderColor = LocalSolrinoColors.current.neutral.border.colorBorderMedium,
    borderSize = 1.dp,
    placeholderColor = AppUiUtils.getNeutralTextMediumColor(LocalSolrinoColors.current),
    placeholderTypography = LocalSolrinoTypography.current.bodyMedium,
    textColor = AppUiUtils.getNeutralTextColor(LocalSolrinoColors.current),
    textTypography = LocalSolrinoTypography.current.bodyMedium,
    leadingIconColor = IconColors.getIconColor(LocalSolrinoColors.current),
    trailingIconColor = IconColors.getIconColor(LocalSolrinoColors.current)
)

/**
 * Uses the low-contrast neutral border, so a disabled field is not taken for one in error.
 */
@Composable
private fun getDisabledConfiguration() = TextFieldConfiguration(
    backgroundColor = AppUiUtils.getNeutralBackgroundColor(LocalSolrinoColors.current),
    borderColor = LocalSolrinoColors.current.neutral.border.colorBorder,
    borderSize = 1.dp,
    placeholderColor = AppUiUtils.getNeutralTextMediumColor(LocalSolrinoColors.current),
    placeholderTypography = LocalSolrinoTypography.current.bodyMedium,
    textColor = AppUiUtils.getNeutralTextColor(LocalSolrinoColors.current),
    textTypography = LocalSolrinoTypography.current.bodyMedium,
    leadingIconColor = IconColors.getIconColor(LocalSolrinoColors.current),
    trailingIconColor = IconColors.getIconColor(LocalSolrinoColors.current)
)

/**
 * Matches the default configuration except for the danger border and the danger leadingIconColor.
 * When isError is true, the leading Icon's own tint switches to the same danger color.
 */
@Composable
private fun getErrorConfiguration() = TextFieldConfiguration(
    backgroundColor = AppUiUtils.getNeutralBackgroundColor(LocalSolrinoColors.current),
    borderColor = LocalSolrinoColors.current.danger.border.colorBorderDanger,
    borderSize = 1.dp,
    placeholderColor = AppUiUtils.getNeutralTextMediumColor(LocalSolrinoColors.current),
    placeholderTypography = LocalSolrinoTypography.current.bodyMedium,
    textColor = AppUiUtils.getNeutralTextColor(LocalSolrinoColors.current),
    textTypography = LocalSolrinoTypography.current.bodyMedium,
    leadingIconColor = LocalSolrinoColors.current.danger.icon.colorIconDanger,
    trailingIconColor = IconColors.getIconColor(LocalSolrinoColors.current)
)

/**
 * Differs from the default configuration only in using the inverse neutral border for fields that
 * hold text and are not focused.
 */
@Composable
private fun getFilledConfiguration() = TextFieldConfiguration(
    backgroundColor = AppUiUtils.getNeutralBackgroundColor(LocalSolrinoColors.current),
    borderColor = LocalSolrinoColors.current.neutral.border.colorBorderInverse,
    borderSize = 1.dp,
    placeholderColor = AppUiUtils.getNeutralTextMediumColor(LocalSolrinoColors.current),
    placeholderTypography = LocalSolrinoTypography.current.bodyMedium,
    textColor = AppUiUtils.getNeutralTextColor(LocalSolrinoColors.current),
    textTypography = LocalSolrinoTypography.current.bodyMedium,
    leadingIconColor = IconColors.getIconColor(LocalSolrinoColors.current),
    trailingIconColor = IconColors.getIconColor(LocalSolrinoColors.current)
)

/**
 * The only configuration with a 2.dp border, so the focused field's outline is drawn thicker than
 * in every other state.
 */
@Composable
private fun getFocusedConfiguration() = TextFieldConfiguration(
    backgroundColor = AppUiUtils.getNeutralBackgroundColor(LocalSolrinoColors.current),
    borderColor = LocalSolrinoColors.current.extendedPalette.ishtar,
    borderSize = 2.dp,
    placeholderColor = AppUiUtils.getNeutralTextMediumColor(LocalSolrinoColors.current),
    placeholderTypography = LocalSolrinoTypography.current.bodyMedium,
    textColor = AppUiUtils.getNeutralTextColor(LocalSolrinoColors.current),
    textTypography = LocalSolrinoTypography.current.bodyMedium,
    leadingIconColor = IconColors.getIconColor(LocalSolrinoColors.current),
    trailingIconColor = IconColors.getIconColor(LocalSolrinoColors.current)
)
// ---------------- Text Field Configuration ---------------------//
@Composable
fun PasswordTextFieldView(
    modifier: Modifier = Modifier,
    value: String,
    hint: String? = null,
    leadingIcon: Painter? = null,
    isError: Boolean = false,
    onValueChanged: (String) -> Unit,
    enabled: Boolean = true,
) {
    // Starts with the text masked. The state lives in this composable, so it resets to masked if
    // the field leaves composition.
    var isPasswordVisible by remember { mutableStateOf(false) }
    // Keyed on the toggle: visible picks ic_eye_hidden and masked picks ic_eye_visible.
    val passwordVisibilityIcon by remember(isPasswordVisible) {
        mutableStateOf(if (isPasswordVisible) R.drawable.ic_eye_hidden else R.drawable.ic_eye_visible)
    }
    // The masking transformation is created only when the toggle changes, not on every
    // recomposition. It alters only what is drawn, and onValueChanged still receives the real
    // text.
    val visualTransformation by remember(isPasswordVisible) {
        mutableStateOf(if (isPasswordVisible) VisualTransformation.None else PasswordVisualTransformation())
    }
    // Always requests a password keyboard; callers of this composable cannot pass their own
    // keyboard options.
    val keyboardOptions = KeyboardOptions(
        keyboardType = KeyboardType.Password
    )
    // Always non-null, so the trailing slot holds the toggle and this field never shows the clear
    // button. The clickable has no enabled argument, so the toggle still responds when the field
    // is disabled.
    val trailingVisibilityIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = passwordVisibilityIcon),
            contentDescription = null,
            modifier = Modifier
                .size(20.dp)
                .clickable {
                    // Flipping this value changes the remember keys above, which swaps both the
                    // icon and the transformation in the next recomposition.
                    isPasswordVisible = !isPasswordVisible
                }
        )
    }
    TextFieldViewLayout(
        modifier = modifier,
        value = value,
        hint = hint,
        leadingIcon = leadingIcon,
        isError = isError,
        onValueChanged = onValueChanged,
        enabled = enabled,
        trailingIcon = trailingVisibilityIcon,
        visualTransformation = visualTransformation,
        keyboardOptions = keyboardOptions
    )
}

/**
 * Fixed height for every field laid out by TextFieldViewLayout. It is applied after the caller's
 * modifier, together with fillMaxWidth.
 */
private val TextFieldHeight = 44.dp
