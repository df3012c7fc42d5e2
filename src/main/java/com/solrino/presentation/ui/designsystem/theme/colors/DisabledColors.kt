/*
 * Holds the disabled-state colors as four single-color groups for text, icon, background and
 * border, inside one outer class. Every property is private, so outside code can only compare,
 * hash or print these objects. Equality is by value over all fields.
 */
package com.solrino.presentation.ui.designsystem.theme.colors

import androidx.compose.ui.graphics.Color

/**
 * The group order here is text, icon, background and border, unlike DangerColors, and hashCode and
 * toString follow it. A field added to equals must also go into hashCode.
 */
class DisabledColors(
    private val text: Text,
    private val icon: Icon,
    private val background: Background,
    private val border: Border
) {
    /**
     * Identity returns true at once, and null or another type returns false. After that the groups
     * are compared in order.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DisabledColors) return false

        if (text != other.text) return false
        if (icon != other.icon) return false
        if (background != other.background) return false
        return border == other.border
    }

    /**
     * Example: group hashes 2, 0, 0 and 0 give 2*31*31*31 = 59582. The last group's hash is added
     * unscaled.
     */
    override fun hashCode(): Int =
        ((text.hashCode() * 31 + icon.hashCode()) * 31 + background.hashCode()) * 31 + border.hashCode()

    override fun toString(): String {
        return "DisabledColors(text=$text, icon=$icon, background=$background, border=$border)"
    }

    /**
     * The color is private and cannot be read back. Two Text values are equal exactly when their
     * colors are equal, and the same holds for Icon, Background and Border.
     */
    class Text(private val colorTextDisabled: Color) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Text) return false

            return colorTextDisabled == other.colorTextDisabled
        }

        override fun hashCode(): Int {
            return colorTextDisabled.hashCode()
        }

        override fun toString(): String {
            return "Text(colorTextDisabled=$colorTextDisabled)"
        }
    }

    class Icon(private val colorIconDisabled: Color) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Icon) return false

            return colorIconDisabled == other.colorIconDisabled
        }

        override fun hashCode(): Int {
            return colorIconDisabled.hashCode()
        }

        override fun toString(): String {
            return "Icon(colorIconDisabled=$colorIconDisabled)"
        }
    }

    class Background(private val colorBgDisabled: Color) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Background) return false

            return colorBgDisabled == other.colorBgDisabled
        }

        override fun hashCode(): Int {
            return colorBgDisabled.hashCode()
        }

        override fun toString(): String {
            return "Background(colorBgDisabled=$colorBgDisabled)"
        }
    }

    class Border(private val colorBorderDisabled: Color) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Border) return false

            return colorBorderDisabled == other.colorBorderDisabled
        }

        override fun hashCode(): Int {
            return colorBorderDisabled.hashCode()
        }

        override fun toString(): String {
            return "Border(colorBorderDisabled=$colorBorderDisabled)"
        }
    }
}
