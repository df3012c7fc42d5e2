/*
 * Turns a string key into a button style constant by exact, case-sensitive comparison with each
 * entry's type string.
 */
package com.solrino.domain.model.component.type

import android.util.Log

enum class ButtonTypeModel(val type: String) {
    PRIMARY("Primary"),
    SECONDARY("Secondary"),

    GHOST("Ghost"),
    GHOST_WHITE("GhostWhite"),
    OUTLINE("Outline"),
    OUTLINE_WHITE("OutlineWhite"),
    DANGER("Danger"),
    DANGER_TEXT("DangerText"),
    TERTIARY("Tertiary"),
    GHOST_BLACK("GhostBlack"),
    UNKNOWN("Unknown");

    companion object {
        fun find(key: String?): ButtonTypeModel {
            val buttonType = values().firstOrNull { it.type == key }

            // Any miss, null included, logs a warning; "primary" misses and yields UNKNOWN, while
            // "Primary" gives PRIMARY.
            if (buttonType == null) {
                Log.w("ParserLog", "Trying to find ButtonTypeModel with key: $key")
            }
            return buttonType ?: UNKNOWN
        }
    }
}
