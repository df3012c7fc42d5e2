/*
 * Groups the theme's danger-state colors into four nested holders, one each for text, background,
 * border and icon. Every class compares by value. equals checks each color field, hashCode folds
 * the field hashes with factor 31 in declaration order, and toString prints every field. So two
 * sets built from equal colors are equal and hash alike.
 */
package com.solrino.presentation.ui.designsystem.theme.colors

import androidx.compose.ui.graphics.Color

/**
 * All properties are read-only vals of immutable colors, so equality and hash stay fixed after
 * construction. This lets instances serve as set members or map keys.
 */
class DangerColors(
    val text: Text,
    val background: Background,
    val border: Border,
    val icon: Icon
) {
    /**
     * Identity returns true at once, and null or any other type returns false. Otherwise the first
     * group that differs returns false.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DangerColors) return false

        if (text != other.text) return false
        if (background != other.background) return false
        if (border != other.border) return false
        return icon == other.icon
    }

    /**
     * Example with group hashes 1, 2, 3 and 4: ((1*31+2)*31+3)*31+4 = 31810. Larger values wrap on
     * Int overflow.
     */
    override fun hashCode(): Int =
        ((text.hashCode() * 31 + background.hashCode()) * 31 + border.hashCode()) * 31 + icon.hashCode()

    override fun toString(): String =
        "DangerColors(text=$text, background=$background, border=$border, icon=$icon)"

    class Text(val colorTextDanger: Color) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Text) return false

            return colorTextDanger == other.colorTextDanger
        }

        override fun hashCode(): Int {
            return colorTextDanger.hashCode()
        }

        override fun toString(): String {
            return "Text(colorTextDanger=$colorTextDanger)"
        }
    }

    /**
     * The weak-hover and active colors are private, so outside code cannot read them, yet they
     * still count in equals, hashCode and toString.
     */
    class Background(
        val colorBgDanger: Color,
        val colorBgDangerHover: Color,
        val colorBgDangerWeak: Color,
        private val colorBgDangerWeakHover: Color,
        private val colorBgDangerActive: Color
    ) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Background) return false

            if (colorBgDanger != other.colorBgDanger) return false
            if (colorBgDangerHover != other.colorBgDangerHover) return false
            if (colorBgDangerWeak != other.colorBgDangerWeak) return false
            if (colorBgDangerWeakHover != other.colorBgDangerWeakHover) return false
            return colorBgDangerActive == other.colorBgDangerActive
        }

        /**
         * Uses the same fold as the outer hashCode, over five fields. Changing the order of the
         * terms changes the hash values but not equality.
         */
        override fun hashCode(): Int =
            (((colorBgDanger.hashCode() * 31 + colorBgDangerHover.hashCode()) * 31 +
                colorBgDangerWeak.hashCode()) * 31 + colorBgDangerWeakHover.hashCode()) * 31 +
                colorBgDangerActive.hashCode()

        override fun toString(): String =
            "Background(colorBgDanger=$colorBgDanger, colorBgDangerHover=$colorBgDangerHover, " +
                "colorBgDangerWeak=$colorBgDangerWeak, colorBgDangerWeakHover=$colorBgDangerWeakHover, " +
                "colorBgDangerActive=$colorBgDangerActive)"
    }

    class Border(val colorBorderDanger: Color) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Border) return false

            return colorBorderDanger == other.colorBorderDanger
        }

        override fun hashCode(): Int {
            return colorBorderDanger.hashCode()
        }

        override fun toString(): String {
            return "Border(colorBorderDanger=$colorBorderDanger)"
        }
    }

    /**
     * Text, Border and this class each wrap a single color, so their equality and hash reduce to
     * that color's.
     */
    class Icon(val colorIconDanger: Color) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Icon) return false

            return colorIconDanger == other.colorIconDanger
        }

        override fun hashCode(): Int {
            return colorIconDanger.hashCode()
        }

        override fun toString(): String {
            return "Icon(colorIconDanger=$colorIconDanger)"
        }
    }
}
