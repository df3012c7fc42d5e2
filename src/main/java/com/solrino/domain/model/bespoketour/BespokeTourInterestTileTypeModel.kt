/*
 * Maps tile layout names to enum constants.
 */
package com.solrino.domain.model.bespoketour

enum class BespokeTourInterestTileTypeModel(val type: String) {
    PORTRAIT_DOUBLE_SQUARE("PortraitDoubleSquare"),
    DOUBLE_SQUARE("DoubleSquare"),
    LANDSCAPE("Landscape"),
    UNKNOWN("Unknown");

    companion object {
        /**
         * Matches the key exactly and case-sensitively; any unmatched key yields UNKNOWN, so the
         * result is never null.
         */
        fun find(key: String): BespokeTourInterestTileTypeModel =
            values().find { it.type == key } ?: UNKNOWN
    }
}
