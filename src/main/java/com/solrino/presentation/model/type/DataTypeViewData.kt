/*
 * Mirrors the domain data types one to one for the presentation layer.
 */
package com.solrino.presentation.model.type

import com.solrino.domain.model.component.type.DataTypeModel

/**
 * Each constant carries a dataType label, for example SHOP_PRODUCT holds "ShopProduct". The label
 * is separate from the constant's name.
 */
enum class DataTypeViewData(val dataType: String) {
    ARTIST("Artist"),
    HOST("Host"),
    OBJECT("Object"),
    SHOP_PRODUCT("ShopProduct"),
    TOUR("Tour"),
    EXHIBITION("Exhibition"),
    UNKNOWN("Unknown"),
    ;

    companion object {
        fun from(model: DataTypeModel): DataTypeViewData = when (model) {
            DataTypeModel.ARTIST -> ARTIST
            DataTypeModel.HOST -> HOST
            DataTypeModel.OBJECT -> OBJECT
            DataTypeModel.SHOP_PRODUCT -> SHOP_PRODUCT
            DataTypeModel.TOUR -> TOUR
            DataTypeModel.EXHIBITION -> EXHIBITION
            DataTypeModel.UNKNOWN -> UNKNOWN
        }
    }
}
