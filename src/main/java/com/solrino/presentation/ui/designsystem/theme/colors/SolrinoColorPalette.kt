/*
 * Bundles one set of color groups (neutral, danger, success, informative, warning, disabled,
 * extended) with an isLight flag into a single palette that compares by value. Its equals,
 * hashCode and toString all cover the same eight properties in the same order, including the
 * private disabled group, so two separately built palettes with equal groups count as equal.
 */
package com.solrino.presentation.ui.designsystem.theme.colors

/**
 * Color Palette.
 * The palette consists of various colors that adapt to different tones depending on the selected theme.
 * The themes include Light and Dark modes. Colors are only toned if necessary for user accessibility
 */
class SolrinoColorPalette internal constructor(
    val neutral: NeutralColors,
    val danger: DangerColors,
    val success: SuccessColors,
    val informative: InformativeColors,
    val warningColors: WarningColors,
    private val disabled: DisabledColors,
    val extendedPalette: ExtendedPalette,
    val isLight: Boolean
) {
    /**
     * Checks identity first, then each group in declaration order, stopping at the first mismatch.
     * Group comparison relies on each group's own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SolrinoColorPalette) return false

        if (neutral != other.neutral) return false
        if (danger != other.danger) return false
        if (success != other.success) return false
        if (informative != other.informative) return false
        if (warningColors != other.warningColors) return false
        if (disabled != other.disabled) return false
        if (extendedPalette != other.extendedPalette) return false
        if (isLight != other.isLight) return false

        return true
    }

    /**
     * Folds every property with multiplier 31 in the same order as equals, so equal palettes
     * always hash alike.
     */
    override fun hashCode(): Int {
        var result = neutral.hashCode()
        result = 31 * result + danger.hashCode()
        result = 31 * result + success.hashCode()
        result = 31 * result + informative.hashCode()
        result = 31 * result + warningColors.hashCode()
        result = 31 * result + disabled.hashCode()
        result = 31 * result + extendedPalette.hashCode()
        // A light palette adds 1 and a dark one adds 0.
        result = 31 * result + (if (isLight) 1 else 0)
        return result
    }

    /**
     * The private disabled group still appears in the output.
     */
    override fun toString(): String {
        return "SolrinoColorPalette(neutral=" +
                "$neutral, danger=$danger, success=$success, informative=$informative, warningColors=$warningColors, disabled=$disabled, extendedPalette=$extendedPalette, isLight=$isLight)"
    }
}
