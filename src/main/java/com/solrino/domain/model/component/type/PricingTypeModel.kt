/*
 * Resolves a pricing key by exact, case-sensitive match; "AsYouWish" gives AS_YOU_WISH, while
 * "asYouWish" gives UNKNOWN.
 */
package com.solrino.domain.model.component.type

import android.util.Log

enum class PricingTypeModel(val type: String) {

    PAID("Paid"),
    FREE("Free"),
    AS_YOU_WISH("AsYouWish"),
    UNKNOWN("Unknown");

    companion object {
        fun find(key: String?): PricingTypeModel {
            val pricingType = values().firstOrNull { it.type == key }

            // A null key returns UNKNOWN without a warning; only non-null misses are logged.
            if (pricingType == null && key != null) {
                Log.w("ParserLog", "Trying to find PricingTypeModel with key: $key")
            }
            return pricingType ?: UNKNOWN
        }
    }
}
