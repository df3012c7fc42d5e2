/*
 * Lists the tile layouts an interest group can use and maps domain layout values onto them.
 */
package com.solrino.presentation.model.bespoketour

import com.solrino.domain.model.bespoketour.BespokeTourInterestTileTypeModel

enum class BespokeTourInterestTileType {
    PORTRAIT_DOUBLE_SQUARE, DOUBLE_SQUARE, LANDSCAPE, UNKNOWN;

    companion object {
        /**
         * Matches by exact enum name, and any name not declared here falls back to UNKNOWN.
         */
        fun from(model: BespokeTourInterestTileTypeModel) = values().firstOrNull {
            it.name == model.name
        } ?: UNKNOWN
    }
}
