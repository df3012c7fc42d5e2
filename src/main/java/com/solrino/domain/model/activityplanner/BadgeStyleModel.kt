/*
 * Badge styles keyed by string, with NEUTRAL as the fallback.
 */
package com.solrino.domain.model.activityplanner

enum class BadgeStyleModel(val style: String) {
    SUCCESS("Success"),
    DANGER("Danger"),
    WARNING("Warning"),
    INFORMATIVE("Informative"),
    NEUTRAL("Neutral"),
    PREMIUM("Premium"),
    AD("Ad"),
    SIGN_LANGUAGE("Sl");

    companion object {
        /**
         * The match is exact and case-sensitive: "Sl" gives SIGN_LANGUAGE, while null or "success"
         * gives NEUTRAL.
         */
        fun find(style: String?): BadgeStyleModel {
            return values().find { it.style == style } ?: NEUTRAL
        }
    }
}
