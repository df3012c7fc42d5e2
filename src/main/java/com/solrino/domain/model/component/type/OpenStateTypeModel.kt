/*
 * Resolves an opening state key by exact, case-sensitive match, with UNKNOWN for any miss.
 */
package com.solrino.domain.model.component.type

import android.util.Log

enum class OpenStateTypeModel(val type: String) {
    OPEN("Open"),
    CLOSED("Closed"),
    CLOSED_TODAY("ClosedToday"),
    CLOSING_SOON("ClosingSoon"),
    UNKNOWN("Unknown");

    companion object {
        fun find(key: String?): OpenStateTypeModel {
            val type = values().firstOrNull { it.type == key }

            // Every miss logs, null included, so find(null) both warns and returns UNKNOWN.
            if (type == null) {
                Log.w("ParserLog", "Trying to find OpenStateTypeModel with key: $key")
            }
            return type ?: UNKNOWN
        }
    }
}
