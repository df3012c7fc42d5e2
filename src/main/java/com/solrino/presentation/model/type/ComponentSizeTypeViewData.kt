/*
 * Lists the component sizes the presentation layer supports and maps the domain size type onto
 * them.
 */
package com.solrino.presentation.model.type

import com.solrino.domain.model.component.type.ComponentSizeTypeModel

enum class ComponentSizeTypeViewData {
    SMALL,
    EXTRASMALL,
    MEDIUM,
    LARGE,
    TRACK_ITEM,
    ;

    companion object {
        fun from(model: ComponentSizeTypeModel): ComponentSizeTypeViewData = when (model) {
            ComponentSizeTypeModel.SMALL -> SMALL
            ComponentSizeTypeModel.MEDIUM -> MEDIUM
            ComponentSizeTypeModel.LARGE -> LARGE
            ComponentSizeTypeModel.EXTRASMALL -> EXTRASMALL
            // UNKNOWN has no counterpart here and falls back to SMALL. TRACK_ITEM is never
            // returned by from.
            ComponentSizeTypeModel.UNKNOWN -> SMALL
        }
    }
}
