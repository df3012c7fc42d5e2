/*
 * Resolves a data type key to its constant by exact, case-sensitive match, e.g. "ShopProduct"
 * gives SHOP_PRODUCT but "shopProduct" gives UNKNOWN.
 */
package com.solrino.domain.model.component.type

import android.util.Log

enum class DataTypeModel(val dataType: String) {

    ARTIST("Artist"),
    HOST("Host"),
    OBJECT("Object"),
    SHOP_PRODUCT("ShopProduct"),
    TOUR("Tour"),
    EXHIBITION("Exhibition"),
    UNKNOWN("Unknown");

    companion object {
        fun find(key: String?): DataTypeModel {
            val dataType = values().firstOrNull { it.dataType == key }

            // A null key returns UNKNOWN without logging a warning.
            if (dataType == null && key != null) {
                Log.w("ParserLog", "Trying to find DataTypeModel with key: $key")
            }
            return dataType ?: UNKNOWN
        }
    }
}
