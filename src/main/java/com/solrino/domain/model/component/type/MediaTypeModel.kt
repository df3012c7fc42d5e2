/*
 * Resolves a media key by exact, case-sensitive match, so "video" yields UNKNOWN.
 */
package com.solrino.domain.model.component.type

import android.util.Log

enum class MediaTypeModel(val type: String) {
    VIDEO("VIDEO"),
    AUDIO("AUDIO"),
    TEXT("TEXT"),
    UNKNOWN("UNKNOWN");

    companion object {
        fun find(key: String?): MediaTypeModel {
            val type = values().firstOrNull { it.type == key }

            // A null key also logs a warning before falling back.
            if (type == null) {
                Log.w("ParserLog", "Trying to find MediaTypeModel with key: $key")
            }
            return type ?: UNKNOWN
        }
    }
}
