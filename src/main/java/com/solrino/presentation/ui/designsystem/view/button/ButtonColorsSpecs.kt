/*
 * Maps each button style to the colours a button draws with, taken from the palette in
 * LocalSolrinoColors at composition time. The single entry point, getColors, switches on
 * ButtonTypeViewData and builds one immutable ButtonColorsSpecs per call, so calls made under
 * different palettes give different values. Fields a style does not set keep their defaults, which
 * limits the border and a separate icon colour to a few styles.
 */
package com.solrino.presentation.ui.designsystem.view.button

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.solrino.presentation.model.type.ButtonTypeViewData
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoColors
import app.compose.theme.AppUiUtils

/**
 * The constructor is internal, so code outside the module gets instances through getColors.
 * iconColor defaults to textColor because Kotlin evaluates that default from the earlier
 * parameter, so the icon follows the text unless a branch passes its own value. The other optional
 * colours default to null.
 */
data class ButtonColorsSpecs internal constructor(
    val textColor: Color,
    val backgroundColor: Color? = null,
    val backgroundColorPressed: Color? = null,
    val borderColor: Color? = null,
    val iconColor: Color = textColor,
) {
    companion object {
        /**
         * Must be called from composition because every colour is read from
         * LocalSolrinoColors.current. The result follows whichever palette is provided at the
         * call site.
         */
        @Composable
        fun getColors(buttonType: ButtonTypeViewData): ButtonColorsSpecs {
            // Every branch sets both a resting and a pressed background, so those two are never
            // null in a returned value. A value that has no branch here falls to the else and
            // throws IllegalArgumentException with its name. A new ButtonTypeViewData value
            // therefore fails at composition until it gets a branch.
            return when (buttonType) {
                ButtonTypeViewData.PRIMARY ->
                    ButtonColorsSpecs(
                        textColor = LocalSolrinoColors.current.neutral.text.colorTextBrand,
                        backgroundColor = LocalSolrinoColors.current.neutral.background.colorBgAccentSunflower,
                        backgroundColorPressed = LocalSolrinoColors.current.neutral.background.colorBgAccentSunflowerHover,
                    )
                ButtonTypeViewData.SECONDARY ->
                    ButtonColorsSpecs(
                        textColor = LocalSolrinoColors.current.neutral.text.colorTextInverse,
                        backgroundColor = LocalSolrinoColors.current.neutral.background.colorBgInverse,
                        backgroundColorPressed = LocalSolrinoColors.current.neutral.background.colorBgInverseHover,
                    )
                // GHOST, OUTLINE and TERTIARY share the same text colour and pressed background.
                // They differ only in the resting background (transparent versus colorBgMedium)
                // and in OUTLINE's border.
                ButtonTypeViewData.GHOST ->
                    ButtonColorsSpecs(
                        textColor = AppUiUtils.getNeutralTextColor(LocalSolrinoColors.current),
                        backgroundColor = LocalSolrinoColors.current.extendedPalette.transparent,
                        backgroundColorPressed = LocalSolrinoColors.current.neutral.background.colorBgHover,
                    )
                // Along with OUTLINE_WHITE, this is one of the two branches that set borderColor.
                // Every other style leaves it null.
                ButtonTypeViewData.OUTLINE ->
                    ButtonColorsSpecs(
                        textColor = AppUiUtils.getNeutralTextColor(LocalSolrinoColors.current),
                        backgroundColor = LocalSolrinoColors.current.extendedPalette.transparent,
                        backgroundColorPressed = LocalSolrinoColors.current.neutral.background.colorBgHover,
                        borderColor = LocalSolrinoColors.current.neutral.border.colorBorderInverse,
                    )
                ButtonTypeViewData.DANGER -> {
                    ButtonColorsSpecs(
                        textColor = LocalSolrinoColors.current.extendedPalette.david,
                        backgroundColor = LocalSolrinoColors.current.danger.background.colorBgDanger,
                        backgroundColorPressed = LocalSolrinoColors.current.danger.background.colorBgDangerHover,
                    )
                }
                // DANGER_TEXT keeps a transparent resting background but uses the same pressed
                // background as DANGER, so it only fills in while pressed.
                ButtonTypeViewData.DANGER_TEXT ->
                    ButtonColorsSpecs(
                        textColor = LocalSolrinoColors.current.danger.text.colorTextDanger,
                        backgroundColor = LocalSolrinoColors.current.extendedPalette.transparent,
                        backgroundColorPressed = LocalSolrinoColors.current.danger.background.colorBgDangerHover,
                    )
                ButtonTypeViewData.TERTIARY ->
                    ButtonColorsSpecs(
                        textColor = AppUiUtils.getNeutralTextColor(LocalSolrinoColors.current),
                        backgroundColor = LocalSolrinoColors.current.neutral.background.colorBgMedium,
                        backgroundColorPressed = LocalSolrinoColors.current.neutral.background.colorBgHover,
                    )
                // Color.copy takes alpha as its first argument, so laPie.copy(0.2f) is the same
                // hue as the resting background at 20% opacity.
                ButtonTypeViewData.TERTIARY_WHITE ->
                    ButtonColorsSpecs(
                        textColor = LocalSolrinoColors.current.extendedPalette.soulages,
                        backgroundColor = LocalSolrinoColors.current.extendedPalette.laPie,
                        backgroundColorPressed = LocalSolrinoColors.current.extendedPalette.laPie.copy(0.2f),
                    )
                // Text and border both use laPie. Pressing shows laPie at 20% opacity over the
                // transparent resting background.
                ButtonTypeViewData.OUTLINE_WHITE ->
                    ButtonColorsSpecs(
                        textColor = LocalSolrinoColors.current.extendedPalette.laPie,
                        backgroundColor = LocalSolrinoColors.current.extendedPalette.transparent,
                        backgroundColorPressed = LocalSolrinoColors.current.extendedPalette.laPie.copy(
                            0.2f
                        ),
                        borderColor = LocalSolrinoColors.current.extendedPalette.laPie,
                    )
                ButtonTypeViewData.GHOST_WHITE ->
                    ButtonColorsSpecs(
                        textColor = LocalSolrinoColors.current.extendedPalette.laPie,
                        backgroundColor = LocalSolrinoColors.current.extendedPalette.transparent,
                        backgroundColorPressed = LocalSolrinoColors.current.extendedPalette.laPie.copy(
                            0.2f
                        ),
                    )
                // Follows the same pattern as GHOST_WHITE with soulages in place of laPie, for
                // both the text and the 20% pressed fill.
                ButtonTypeViewData.GHOST_BLACK ->
                    ButtonColorsSpecs(
                        textColor = LocalSolrinoColors.current.extendedPalette.soulages,
                        backgroundColor = LocalSolrinoColors.current.extendedPalette.transparent,
                        backgroundColorPressed = LocalSolrinoColors.current.extendedPalette.soulages.copy(
                            0.2f
                        ),
                    )
                // DOWNLOAD matches TERTIARY in text colour and both backgrounds. It is the only
                // branch that overrides iconColor, using the success icon colour, so its icon
                // differs from its text.
                ButtonTypeViewData.DOWNLOAD ->
                    ButtonColorsSpecs(
                        textColor = AppUiUtils.getNeutralTextColor(LocalSolrinoColors.current),
                        backgroundColor = LocalSolrinoColors.current.neutral.background.colorBgMedium,
                        backgroundColorPressed = LocalSolrinoColors.current.neutral.background.colorBgHover,
                        iconColor = LocalSolrinoColors.current.success.icon.colorIconSuccess
                    )
                else -> throw IllegalArgumentException(
                    "No Button specs found for type ${buttonType.name}"
                )
            }
        }
    }
}
