/*
 * Resolves a size key to a constant while ignoring case, so "small" and "Small" both give SMALL.
 */
package com.solrino.domain.model.component.type

import android.util.Log

enum class ComponentSizeTypeModel(val type: String) {

    SMALL("SMALL"),
    MEDIUM("MEDIUM"),
    LARGE("LARGE"),
    EXTRASMALL("EXTRASMALL"),
    UNKNOWN("Unknown");

    companion object {
        fun find(key: String?): ComponentSizeTypeModel {
            val buttonSize = values().firstOrNull { it.type.equals(key, ignoreCase = true) }

            // Null keys fall back to UNKNOWN silently; only unmatched non-null keys are logged.
            if (buttonSize == null && key != null) {
                Log.w("ParserLog", "Trying to find ComponentSizeModel with key: $key")
            }
            return buttonSize ?: UNKNOWN
        }
    }
}
