/*
 * Bundles every named text style of the app theme into one immutable value and resolves a
 * view-data style tag to one of those styles. Callers either read a property directly or pass a
 * TextStyleTypeViewData to getTextStyleFromViewData, which returns the matching field and holds no
 * other state.
 */
package com.solrino.presentation.ui.designsystem.theme.typography

import androidx.compose.ui.text.TextStyle
import com.solrino.presentation.model.type.TextStyleTypeViewData

/**
 * As a data class it gets generated equals and copy, so a variant theme can change one style with
 * copy(bodyLarge = ...) and keep the rest. Some styles, such as subtitleSmall, videoTimeText,
 * premiumTourBadge and personalizationIntro, have no tag below and can only be read directly.
 */
data class SolrinoTypography(
    val headline1: TextStyle,
    val headline2: TextStyle,
    val headline3: TextStyle,
    val headline4: TextStyle,
    val headline5: TextStyle,
    val headline6: TextStyle,
    val headline7: TextStyle,
    val subtitleLarge: TextStyle,
    val subtitleMedium: TextStyle,
    val subtitleSmall: TextStyle,
    val bodyLarge: TextStyle,
    val bodyMedium: TextStyle,
    val bodySmall: TextStyle,
    val overline: TextStyle,
    val link: TextStyle,
    val cardTitleExtraLarge: TextStyle,
    val cardTitleLarge: TextStyle,
    val cardTitleMedium: TextStyle,
    val cardTitleSmall: TextStyle,
    val cardTitleExtraSmall: TextStyle,
    val buttonText: TextStyle,
    val buttonTextMedium: TextStyle,
    val buttonTextSmall: TextStyle,
    val buttonTextLarge: TextStyle,
    val videoTimeText: TextStyle,
    val premiumTourBadge: TextStyle,
    val personalizationIntro: TextStyle,
    val bannerTitleSmall: TextStyle,
    val bannerTitleMedium: TextStyle,
    val bannerTitleLarge: TextStyle,
    // Style for horizontal list items
    val horizontalListItemText: TextStyle
) {

    /**
     * Pure lookup with no side effects: each tag selects exactly one property of this instance, so
     * the result follows whatever styles the theme was built with.
     */
    fun getTextStyleFromViewData(style: TextStyleTypeViewData): TextStyle {
        // The when has no else branch, so adding a TextStyleTypeViewData constant stops this from
        // compiling until a matching branch is added here.
        return when (style) {
            TextStyleTypeViewData.HEADLINE_1 -> headline1
            TextStyleTypeViewData.HEADLINE_2 -> headline2
            TextStyleTypeViewData.HEADLINE_3 -> headline3
            TextStyleTypeViewData.HEADLINE_4 -> headline4
            TextStyleTypeViewData.HEADLINE_5 -> headline5
            TextStyleTypeViewData.HEADLINE_6 -> headline6
            TextStyleTypeViewData.HEADLINE_7 -> headline7
            TextStyleTypeViewData.BODY_LARGE -> bodyLarge
            TextStyleTypeViewData.BODY_MEDIUM -> bodyMedium
            TextStyleTypeViewData.BODY_SMALL -> bodySmall
            TextStyleTypeViewData.SUBTITLE_LARGE -> subtitleLarge
            TextStyleTypeViewData.SUBTITLE_MEDIUM -> subtitleMedium
            TextStyleTypeViewData.LINK -> link
            TextStyleTypeViewData.CARD_TITLE_EXTRA_LARGE -> cardTitleExtraLarge
            TextStyleTypeViewData.CARD_TITLE_LARGE -> cardTitleLarge
            TextStyleTypeViewData.CARD_TITLE_EXTRA_SMALL -> cardTitleExtraSmall
            TextStyleTypeViewData.CARD_TITLE_MEDIUM -> cardTitleMedium
            TextStyleTypeViewData.CARD_TITLE_SMALL -> cardTitleSmall
            TextStyleTypeViewData.BUTTON_TEXT_MEDIUM -> buttonTextMedium
            TextStyleTypeViewData.BUTTON_TEXT_SMALL -> buttonTextSmall
            TextStyleTypeViewData.BUTTON_TEXT_LARGE -> buttonTextLarge
            TextStyleTypeViewData.BUTTON_TEXT -> buttonText
            TextStyleTypeViewData.OVERLINE -> overline
            TextStyleTypeViewData.BANNER_TITLE_SMALL -> bannerTitleSmall
            TextStyleTypeViewData.BANNER_TITLE_MEDIUM -> bannerTitleMedium
            TextStyleTypeViewData.BANNER_TITLE_LARGE -> bannerTitleLarge
            // An unrecognised tag falls back to bodyMedium, so UNKNOWN and BODY_MEDIUM render the
            // same.
            TextStyleTypeViewData.UNKNOWN -> bodyMedium
            TextStyleTypeViewData.HORIZONTAL_LIST_ITEM_TEXT -> horizontalListItemText
        }
    }
}
