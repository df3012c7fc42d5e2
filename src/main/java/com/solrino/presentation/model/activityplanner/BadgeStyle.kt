/*
 * Badge styles for the presentation layer, mapped one to one from the domain BadgeStyleModel
 * through getStyle.
 */
package com.solrino.presentation.model.activityplanner

import com.solrino.domain.model.activityplanner.BadgeStyleModel

enum class BadgeStyle {
    SUCCESS,
    DANGER,
    WARNING,
    INFORMATIVE,
    NEUTRAL,
    PREMIUM,
    AD,
    SIGN_LANGUAGE;

    companion object {
        /**
         * This when is used as an expression and has no else branch. A new BadgeStyleModel value
         * therefore stops compilation until it gets a mapping here.
         */
        fun getStyle(style: BadgeStyleModel) = when(style){
            BadgeStyleModel.AD -> AD
            BadgeStyleModel.NEUTRAL -> NEUTRAL
            BadgeStyleModel.SUCCESS -> SUCCESS
            BadgeStyleModel.DANGER -> DANGER
            BadgeStyleModel.WARNING -> WARNING
            BadgeStyleModel.INFORMATIVE -> INFORMATIVE
            BadgeStyleModel.PREMIUM -> PREMIUM
            BadgeStyleModel.SIGN_LANGUAGE -> SIGN_LANGUAGE
        }
    }
}
