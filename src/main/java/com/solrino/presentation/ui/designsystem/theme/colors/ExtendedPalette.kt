/*
 * Holds a fixed set of seventeen Compose colors, each passed once through the constructor and
 * exposed as a read-only property. It is a plain class, not a data class, so it writes its own
 * toString, hashCode and equals, and all three walk the same seventeen properties in declaration
 * order. Two palettes are equal exactly when every color matches, and equal palettes hash alike.
 * Adding a color means updating the constructor, the property list and all three overrides
 * together, or equality and hashing drift apart.
 */
package com.solrino.presentation.ui.designsystem.theme.colors

import androidx.compose.ui.graphics.Color

/**
 * The parameters are plain, not val, so each one is copied into an explicitly declared property
 * below. Every color is required, since none has a default.
 */
class ExtendedPalette constructor(
    david: Color,
    soulages: Color,
    soulages20: Color,
    soulages40: Color,
    ishtar: Color,
    laPie: Color,
    laPie20: Color,
    socialButtonBorderColor: Color,
    marilyn: Color,
    backgroundWeakGreyDarkTheme: Color,
    textMediumGreyDarkTheme: Color,
    backgroundColor: Color,
    grey: Color,
    white: Color,
    transparent: Color,
    favoriteIcon: Color,
    sunflower: Color,
) {
    val david: Color = david

    val soulages: Color = soulages
    val soulages20: Color = soulages20
    val soulages40: Color = soulages40

    val ishtar: Color = ishtar

    val laPie: Color = laPie
    val laPie20: Color = laPie20

    val socialButtonBorderColor: Color = socialButtonBorderColor
    val marilyn: Color = marilyn
    val backgroundWeakGreyDarkTheme: Color = backgroundWeakGreyDarkTheme
    val textMediumGreyDarkTheme: Color = textMediumGreyDarkTheme
    val backgroundColor: Color = backgroundColor
    val grey: Color = grey
    val white: Color = white
    val transparent: Color = transparent
    val favoriteIcon: Color = favoriteIcon
    val sunflower: Color = sunflower

    /**
     * Renders every property as name=value in declaration order inside ExtendedPalette(...), with
     * each value coming from Color's own toString.
     */
    override fun toString(): String {
        return "ExtendedPalette(" +
                "david=${david}, " +
                "soulages=$soulages, " +
                "soulages20=$soulages20, " +
                "soulages40=$soulages40, " +
                "ishtar=$ishtar, " +
                "laPie=$laPie, " +
                "laPie20=$laPie20, " +
                "socialButtonBorderColor=$socialButtonBorderColor, " +
                "marilyn=$marilyn, " +
                "backgroundWeakGreyDarkTheme=$backgroundWeakGreyDarkTheme, " +
                "textMediumGreyDarkTheme=$textMediumGreyDarkTheme, " +
                "backgroundColor=$backgroundColor, " +
                "grey=$grey, " +
                "white=$white, " +
                "transparent=$transparent, " +
                "favoriteIcon=$favoriteIcon, " +
                "sunflower=$sunflower" +
                ")"
    }

    /**
     * Starts from david's hash, then for each further color multiplies the running result by 31
     * and adds that color's hash. Int overflow wraps silently. Because order matters, swapping two
     * color values generally changes the result.
     */
    override fun hashCode(): Int {
        var result = david.hashCode()
        result = 31 * result + soulages.hashCode()
        result = 31 * result + soulages20.hashCode()
        result = 31 * result + soulages40.hashCode()
        result = 31 * result + ishtar.hashCode()
        result = 31 * result + laPie.hashCode()
        result = 31 * result + laPie20.hashCode()
        result = 31 * result + socialButtonBorderColor.hashCode()
        result = 31 * result + marilyn.hashCode()
        result = 31 * result + backgroundWeakGreyDarkTheme.hashCode()
        result = 31 * result + textMediumGreyDarkTheme.hashCode()
        result = 31 * result + backgroundColor.hashCode()
        result = 31 * result + grey.hashCode()
        result = 31 * result + white.hashCode()
        result = 31 * result + transparent.hashCode()
        result = 31 * result + favoriteIcon.hashCode()
        result = 31 * result + sunflower.hashCode()
        return result
    }

    /**
     * Checks identity first as a shortcut. The type check then rejects null and other types.
     * Colors are compared one by one, returning false at the first mismatch.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ExtendedPalette) return false

        if (david != other.david) return false
        if (soulages != other.soulages) return false
        if (soulages20 != other.soulages20) return false
        if (soulages40 != other.soulages40) return false
        if (ishtar != other.ishtar) return false
        if (laPie != other.laPie) return false
        if (laPie20 != other.laPie20) return false
        if (socialButtonBorderColor != other.socialButtonBorderColor) return false
        if (marilyn != other.marilyn) return false
        if (backgroundWeakGreyDarkTheme != other.backgroundWeakGreyDarkTheme) return false
        if (textMediumGreyDarkTheme != other.textMediumGreyDarkTheme) return false
        if (backgroundColor != other.backgroundColor) return false
        if (grey != other.grey) return false
        if (white != other.white) return false
        if (transparent != other.transparent) return false
        if (favoriteIcon != other.favoriteIcon) return false
        if (sunflower != other.sunflower) return false

        // Reached only when all seventeen colors matched, which keeps equals consistent with
        // hashCode.
        return true
    }
}
