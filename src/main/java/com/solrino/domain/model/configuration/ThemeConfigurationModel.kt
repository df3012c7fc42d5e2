/*
 * Theme choices, each keyed by a stable integer index.
 */
package com.solrino.domain.model.configuration

enum class ThemeConfigurationModel(val index: Int) {
    SYSTEM(0),
    LIGHT(1),
    DARK(2);

    companion object {
        fun find(integer: Int?): ThemeConfigurationModel {
            // Null or unmatched indexes fall back to SYSTEM.
            return values().find { it.index == integer } ?: SYSTEM
        }
    }
}
