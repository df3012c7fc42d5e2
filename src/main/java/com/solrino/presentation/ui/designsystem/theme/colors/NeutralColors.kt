package com.solrino.presentation.ui.designsystem.theme.colors

import androidx.compose.ui.graphics.Color

/**
 * Shared Colors
 *
 * A set of colors that are shared across all themes.
 */
class NeutralColors(
    val text: Text,
    val background: Background,
    val icon: Icon,
    val border: Border,
) {
    /** Background Colors */
    class Background(
        /** Default used for background to bg-based components by color-bg, color-bg-weak or color-bg-medium */
        val colorBg: Color,

        /** Interactive overlay on color-bg, color-bg-medium or color-bg-weak through color-bg-xxx-hover. Heavier opacity for light theme, lighter for dark theme. */
        val colorBgHover: Color,

        /** Used for feedback, overlays or stronger background shades */
        val colorBgMedium: Color,

        /** Used as hover overlay on color-bg-medium */
        private val colorBgMediumHover: Color,

        /** Pair for color-bg and used for comparably lighter or darker background shades. Supports transparency to allow compositions. */
        val colorBgWeak: Color,

        /** Interactive overlay on color-bg, color-bg-medium or color-bg-weak through color-bg-xxx-hover. Heavier opacity for light theme, lighter for dark theme. */
        private val colorBgWeakHover: Color,

        /** Pair for color-bg that is opposite to the theme, Light in Light Theme and Dark in Dark Theme. For a better accessibility and contrast use only this color with color-text-inverse and derivatives. */
        val colorBgInverse: Color,

        /** Interactive overlay on color-bg-inverse. Heavier opacity for light theme, lighter for dark theme. */
        val colorBgInverseHover: Color,

        /** Used for Brand colored backgrounds without interaction. */
        private val colorBgBrand: Color,

        /** Used for Brand colored backgrounds with interaction. */
        private val colorBgBrandHover: Color,

        /** Inverse pair for color-bg-brand, light-background in a Dark Theme and dark-background in a light theme. */
        val colorBgBrandInverse: Color,

        /** Inverse pair for color-bg-brand with interactivity, light-background in a Dark Theme and dark-background in a light theme. */
        private val colorBgBrandInverseHover: Color,

        /** Used for Accent Sunflower colored backgrounds without interaction. */
        val colorBgAccentSunflower: Color,

        /** Used for Accent Sunflower colored backgrounds with interaction. */
        val colorBgAccentSunflowerHover: Color,

        /** Used for Accent Sunflower colored backgrounds with interaction. */
        private val colorBgAccentSunflowerActive: Color
    ) {

        /**
         * Folds all fifteen properties in constructor order with the usual multiplier 31,
         * including the private hover, brand and active shades. For two leading hashes 1 and 2 the
         * first step gives 31 * 1 + 2 = 33. Int overflow wraps silently, which does no harm. Any
         * property hashed here must also be compared in equals, or two equal backgrounds could
         * hash differently.
         */
        override fun hashCode(): Int {
            var result = colorBg.hashCode()
            result = 31 * result + colorBgHover.hashCode()
            result = 31 * result + colorBgMedium.hashCode()
            result = 31 * result + colorBgMediumHover.hashCode()
            result = 31 * result + colorBgWeak.hashCode()
            result = 31 * result + colorBgWeakHover.hashCode()
            result = 31 * result + colorBgInverse.hashCode()
            result = 31 * result + colorBgInverseHover.hashCode()
            result = 31 * result + colorBgBrand.hashCode()
            result = 31 * result + colorBgBrandHover.hashCode()
            result = 31 * result + colorBgBrandInverse.hashCode()
            result = 31 * result + colorBgBrandInverseHover.hashCode()
            result = 31 * result + colorBgAccentSunflower.hashCode()
            result = 31 * result + colorBgAccentSunflowerHover.hashCode()
            result = 31 * result + colorBgAccentSunflowerActive.hashCode()
            return result
        }

        /**
         * Also prints the private shades, so a log shows the full set even though callers cannot
         * read those properties.
         */
        override fun toString(): String {
            return "Background(colorBg=$colorBg, colorBgHover=$colorBgHover, colorBgMedium=$colorBgMedium, colorBgMediumHover=$colorBgMediumHover, colorBgWeak=$colorBgWeak, colorBgWeakHover=$colorBgWeakHover, colorBgInverse=$colorBgInverse, colorBgInverseHover=$colorBgInverseHover, colorBgBrand=$colorBgBrand, colorBgBrandHover=$colorBgBrandHover, colorBgBrandInverse=$colorBgBrandInverse, colorBgBrandInverseHover=$colorBgBrandInverseHover, colorBgAccentSunflower=$colorBgAccentSunflower, colorBgAccentSunflowerHover=$colorBgAccentSunflowerHover, colorBgAccentSunflowerActive=$colorBgAccentSunflowerActive)"
        }

        /**
         * Value equality across every property, private ones included. Two instances built from
         * the same colors compare equal, and one differing private hover shade is enough to make
         * them unequal. Color compares by its packed value, so identical colors in the same color
         * space match.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // Rejects null and every other type. The class is final, so no subclass can make this
            // check asymmetric.
            if (other !is Background) return false
            if (colorBg != other.colorBg) return false
            if (colorBgHover != other.colorBgHover) return false
            if (colorBgMedium != other.colorBgMedium) return false
            if (colorBgMediumHover != other.colorBgMediumHover) return false
            if (colorBgWeak != other.colorBgWeak) return false
            if (colorBgWeakHover != other.colorBgWeakHover) return false
            if (colorBgInverse != other.colorBgInverse) return false
            if (colorBgInverseHover != other.colorBgInverseHover) return false
            if (colorBgBrand != other.colorBgBrand) return false
            if (colorBgBrandHover != other.colorBgBrandHover) return false
            if (colorBgBrandInverse != other.colorBgBrandInverse) return false
            if (colorBgBrandInverseHover != other.colorBgBrandInverseHover) return false
            if (colorBgAccentSunflower != other.colorBgAccentSunflower) return false
            if (colorBgAccentSunflowerHover != other.colorBgAccentSunflowerHover) return false
            if (colorBgAccentSunflowerActive != other.colorBgAccentSunflowerActive) return false

            return true
        }
    }

    /** Neutral Border Colors */
    class Border(
        /** Default Border Color for low contrast elements like: Cards, Lines, Dividers etc. */
        val colorBorder: Color,

        /** Medium Contrast used for intersections or as a grey-backdrop. */
        val colorBorderMedium: Color,

        /** Inverse Color theme-bound, high contrast and mostly used with inverse-bgs. */
        val colorBorderInverse: Color,

        /** Brand Border Color with high contrast. Use carefully. */
        private val colorBorderBrand: Color,

        /** Inverse Brand Color with high-contrast. Main use case is for inverse-mode with brand-colors. */
        private val colorBorderBrandInverse: Color,

        /** Border Color for selected elements like cards, fields or other continuous focus. */
        private val colorBorderSelected: Color,
    ) {

        /**
         * Covers all six border properties, the three private ones included, in the same set
         * equals compares. Add any new property to hashCode, equals and toString together.
         */
        override fun hashCode(): Int {
            var result = colorBorder.hashCode()
            result = 31 * result + colorBorderMedium.hashCode()
            result = 31 * result + colorBorderInverse.hashCode()
            result = 31 * result + colorBorderBrand.hashCode()
            result = 31 * result + colorBorderBrandInverse.hashCode()
            result = 31 * result + colorBorderSelected.hashCode()
            return result
        }

        override fun toString(): String {
            return "Border(colorBorder=$colorBorder, colorBorderMedium=$colorBorderMedium, colorBorderInverse=$colorBorderInverse, colorBorderBrand=$colorBorderBrand, colorBorderBrandInverse=$colorBorderBrandInverse, colorBorderSelected=$colorBorderSelected)"
        }

        /**
         * Equal only when all six colors match. The private brand, brand-inverse and selected
         * colors count as much as the public ones.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Border) return false
            if (colorBorder != other.colorBorder) return false
            if (colorBorderMedium != other.colorBorderMedium) return false
            if (colorBorderInverse != other.colorBorderInverse) return false
            if (colorBorderBrand != other.colorBorderBrand) return false
            if (colorBorderBrandInverse != other.colorBorderBrandInverse) return false
            if (colorBorderSelected != other.colorBorderSelected) return false

            return true
        }
    }

    /** Neutral Icon Colors */
    class Icon(
        /** Use default and mostly monochromatic icon-grey variations for brand icons on non-image-backgrounds. */
        val colorIcon: Color,

        /** Use to add visual weight where needed. */
        val colorIconMedium: Color,

        /** Use Inverse Color alternation for Icons to visibly contrast feedback against a dark background. */
        val colorIconInverse: Color,

        /** Use brand-bound Icon for brand-visibility purposes like Landing Page or Card-like visuals. */
        val colorIconBrand: Color,

        /** Use brand-bound Inverse alternation for Icons to visibly contrast feedback against a dark background. */
        val colorIconBrandInverse: Color,

        /** Use to highlight brand mainframes based elements. */
        private val colorIconAccentSunflower: Color,
    ) {

        /**
         * The private accent sunflower color is hashed as well, matching its check in equals.
         */
        override fun hashCode(): Int {
            var result = colorIcon.hashCode()
            result = 31 * result + colorIconMedium.hashCode()
            result = 31 * result + colorIconInverse.hashCode()
            result = 31 * result + colorIconBrand.hashCode()
            result = 31 * result + colorIconBrandInverse.hashCode()
            result = 31 * result + colorIconAccentSunflower.hashCode()
            return result
        }

        override fun toString(): String {
            return "Icon(colorIcon=$colorIcon, colorIconMedium=$colorIconMedium, colorIconInverse=$colorIconInverse, colorIconBrand=$colorIconBrand, colorIconBrandInverse=$colorIconBrandInverse, colorIconAccentSunflower=$colorIconAccentSunflower)"
        }

        /**
         * All six icon colors must match. Because the class is final, the type check above is
         * enough for symmetry.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Icon) return false

            if (colorIcon != other.colorIcon) return false
            if (colorIconMedium != other.colorIconMedium) return false
            if (colorIconInverse != other.colorIconInverse) return false
            if (colorIconBrand != other.colorIconBrand) return false
            if (colorIconBrandInverse != other.colorIconBrandInverse) return false
            if (colorIconAccentSunflower != other.colorIconAccentSunflower) return false

            return true
        }
    }

    /** Neutral Text Colors */
    class Text(
        /** Default color used for most text elements. */
        val colorText: Color,

        /** Contrast-to default used for heavier text elements. */
        val colorTextMedium: Color,

        /** Inverse Text Color, theme-bound for high contrast and accessibility. */
        val colorTextInverse: Color,

        /** Brand bound text coloring for branding. */
        val colorTextBrand: Color,

        /** Inverse brand-based text coloring, use for highly branded compositions or as an inverse-coloring for other brand-colors. */
        val colorTextBrandInverse: Color,

        /** Used to emphasize or increase important information. */
        val colorTextAccentSunflower: Color,
    ) {

        /**
         * Hashes the same six text colors that equals compares. Keep both lists identical when
         * changing the constructor.
         */
        override fun hashCode(): Int {
            var result = colorText.hashCode()
            result = 31 * result + colorTextMedium.hashCode()
            result = 31 * result + colorTextInverse.hashCode()
            result = 31 * result + colorTextBrand.hashCode()
            result = 31 * result + colorTextBrandInverse.hashCode()
            result = 31 * result + colorTextAccentSunflower.hashCode()
            return result
        }

        override fun toString(): String {
            return "Text(colorText=$colorText, colorTextMedium=$colorTextMedium, colorTextInverse=$colorTextInverse, colorTextBrand=$colorTextBrand, colorTextBrandInverse=$colorTextBrandInverse, colorTextAccentSunflower=$colorTextAccentSunflower)"
        }

        /**
         * Field-by-field value equality. Two Text groups built from the same colors are
         * interchangeable.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Text) return false
            if (colorText != other.colorText) return false
            if (colorTextMedium != other.colorTextMedium) return false
            if (colorTextInverse != other.colorTextInverse) return false
            if (colorTextBrand != other.colorTextBrand) return false
            if (colorTextBrandInverse != other.colorTextBrandInverse) return false
            if (colorTextAccentSunflower != other.colorTextAccentSunflower) return false

            return true
        }
    }

    /**
     * Delegates to the hand-written equals of each nested group. Two palettes built separately
     * from the same colors therefore compare equal rather than by identity.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NeutralColors) return false
        if (text != other.text) return false
        if (background != other.background) return false
        if (icon != other.icon) return false
        if (border != other.border) return false
        return true
    }

    /**
     * Combines the group hashes in the same order and set that equals checks. Equal NeutralColors
     * always hash alike.
     */
    override fun hashCode(): Int {
        var result = text.hashCode()
        result = 31 * result + background.hashCode()
        result = 31 * result + icon.hashCode()
        result = 31 * result + border.hashCode()
        return result
    }

    /**
     * The nested groups print through their own toString overrides, so the result is one long line
     * listing every color.
     */
    override fun toString(): String {
        return "NeutralColors(text=$text, background=" +
                "$background, icon=$icon, border=$border)"
    }
}
