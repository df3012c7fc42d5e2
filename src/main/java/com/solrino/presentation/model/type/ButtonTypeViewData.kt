/*
 * Lists the button styles the presentation layer can draw and maps the domain button type onto
 * them one to one.
 */
package com.solrino.presentation.model.type

import com.solrino.domain.model.component.type.ButtonTypeModel

enum class ButtonTypeViewData {
    PRIMARY,
    SECONDARY,
    GHOST,
    GHOST_WHITE,
    GHOST_BLACK,
    OUTLINE,
    OUTLINE_WHITE,
    DANGER,
    DANGER_TEXT,
    TERTIARY,
    TERTIARY_WHITE,
    DOWNLOAD,
    UNKNOWN,
    ;

    companion object {
        /**
         * The when has no else branch, so adding a ButtonTypeModel constant breaks compilation
         * until it is mapped here. TERTIARY_WHITE and DOWNLOAD are never returned by this function
         * and can only be set directly.
         */
        fun from(model: ButtonTypeModel): ButtonTypeViewData = when (model) {
            ButtonTypeModel.PRIMARY -> PRIMARY
            ButtonTypeModel.SECONDARY -> SECONDARY
            ButtonTypeModel.GHOST -> GHOST
            ButtonTypeModel.GHOST_WHITE -> GHOST_WHITE
            ButtonTypeModel.GHOST_BLACK -> GHOST_BLACK
            ButtonTypeModel.OUTLINE -> OUTLINE
            ButtonTypeModel.OUTLINE_WHITE -> OUTLINE_WHITE
            ButtonTypeModel.DANGER -> DANGER
            ButtonTypeModel.DANGER_TEXT -> DANGER_TEXT
            ButtonTypeModel.TERTIARY -> TERTIARY
            ButtonTypeModel.UNKNOWN -> UNKNOWN
        }
    }
}
