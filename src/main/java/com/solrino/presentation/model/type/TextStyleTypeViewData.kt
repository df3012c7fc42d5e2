/*
 * Mirrors the domain's text-style choices as a presentation-side enum. Conversion runs one way
 * only, through from, which matches each domain constant to the constant with the identical name;
 * nothing here turns a view value back into a model.
 */
package com.solrino.presentation.model.type

import com.solrino.domain.model.component.type.TextStyleTypeModel

/**
 * Declaration order sets each constant's ordinal and the order of values(). It differs from the
 * order of branches in from, which has no effect on the mapping.
 */
enum class TextStyleTypeViewData {
    HEADLINE_1,
    HEADLINE_2,
    HEADLINE_3,
    HEADLINE_4,
    HEADLINE_5,
    HEADLINE_6,
    HEADLINE_7,
    BODY_LARGE,
    BODY_MEDIUM,
    BODY_SMALL,
    OVERLINE,
    SUBTITLE_LARGE,
    SUBTITLE_MEDIUM,
    LINK,
    CARD_TITLE_EXTRA_LARGE,
    CARD_TITLE_EXTRA_SMALL,
    CARD_TITLE_LARGE,
    CARD_TITLE_MEDIUM,
    CARD_TITLE_SMALL,
    BUTTON_TEXT_MEDIUM,
    BUTTON_TEXT_SMALL,
    BUTTON_TEXT,
    BANNER_TITLE_SMALL,
    BANNER_TITLE_MEDIUM,
    BANNER_TITLE_LARGE,
    BUTTON_TEXT_LARGE,
    HORIZONTAL_LIST_ITEM_TEXT,
    /**
     * The domain's own UNKNOWN maps here, so an unclassified style stays distinct instead of
     * falling back to a real style.
     */
    UNKNOWN;

    companion object {
        /**
         * The when has no else branch, so as an expression it must cover every domain value: a new
         * TextStyleTypeModel constant fails compilation until a branch is added.
         */
        fun from(model: TextStyleTypeModel) = when (model) {
            TextStyleTypeModel.BODY_LARGE -> BODY_LARGE
            TextStyleTypeModel.HEADLINE_1 -> HEADLINE_1
            TextStyleTypeModel.HEADLINE_2 -> HEADLINE_2
            TextStyleTypeModel.HEADLINE_3 -> HEADLINE_3
            TextStyleTypeModel.HEADLINE_4 -> HEADLINE_4
            TextStyleTypeModel.HEADLINE_5 -> HEADLINE_5
            TextStyleTypeModel.HEADLINE_6 -> HEADLINE_6
            TextStyleTypeModel.HEADLINE_7 -> HEADLINE_7
            TextStyleTypeModel.BODY_MEDIUM -> BODY_MEDIUM
            TextStyleTypeModel.BODY_SMALL -> BODY_SMALL
            TextStyleTypeModel.OVERLINE -> OVERLINE
            TextStyleTypeModel.SUBTITLE_LARGE -> SUBTITLE_LARGE
            TextStyleTypeModel.SUBTITLE_MEDIUM -> SUBTITLE_MEDIUM
            TextStyleTypeModel.LINK -> LINK
            TextStyleTypeModel.CARD_TITLE_EXTRA_LARGE -> CARD_TITLE_EXTRA_LARGE
            TextStyleTypeModel.CARD_TITLE_LARGE -> CARD_TITLE_LARGE
            TextStyleTypeModel.CARD_TITLE_EXTRA_SMALL -> CARD_TITLE_EXTRA_SMALL
            TextStyleTypeModel.CARD_TITLE_MEDIUM -> CARD_TITLE_MEDIUM
            TextStyleTypeModel.CARD_TITLE_SMALL -> CARD_TITLE_SMALL
            TextStyleTypeModel.BUTTON_TEXT_MEDIUM -> BUTTON_TEXT_MEDIUM
            TextStyleTypeModel.BUTTON_TEXT_SMALL -> BUTTON_TEXT_SMALL
            TextStyleTypeModel.BUTTON_TEXT_LARGE -> BUTTON_TEXT_LARGE
            TextStyleTypeModel.BUTTON_TEXT -> BUTTON_TEXT
            TextStyleTypeModel.BANNER_TITLE_SMALL -> BANNER_TITLE_SMALL
            TextStyleTypeModel.BANNER_TITLE_MEDIUM -> BANNER_TITLE_MEDIUM
            TextStyleTypeModel.BANNER_TITLE_LARGE -> BANNER_TITLE_LARGE
            TextStyleTypeModel.UNKNOWN -> UNKNOWN
        }
    }
}
