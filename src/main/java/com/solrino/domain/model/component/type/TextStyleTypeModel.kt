/*
 * Maps text style keys to style constants by exact, case-sensitive comparison with each entry's
 * type string, falling back to UNKNOWN so callers always get a non-null value.
 */
package com.solrino.domain.model.component.type

import android.util.Log

enum class TextStyleTypeModel(val type: String) {

    HEADLINE_1("Headline1"),
    HEADLINE_2("Headline2"),
    HEADLINE_3("Headline3"),
    HEADLINE_4("Headline4"),
    HEADLINE_5("Headline5"),
    HEADLINE_6("Headline6"),
    HEADLINE_7("Headline7"),
    BODY_LARGE("BodyLarge"),
    BODY_MEDIUM("BodyMedium"),
    BODY_SMALL("BodySmall"),
    SUBTITLE_LARGE("SubtitleLarge"),
    SUBTITLE_MEDIUM("SubtitleMedium"),
    LINK("Link"),
    CARD_TITLE_EXTRA_LARGE("CardTitleExtraLarge"),
    CARD_TITLE_EXTRA_SMALL("CardTitleExtraSmall"),
    CARD_TITLE_LARGE("CardTitleLarge"),
    CARD_TITLE_MEDIUM("CardTitleMedium"),
    CARD_TITLE_SMALL("CardTitleSmall"),
    BUTTON_TEXT("ButtonText"),
    BUTTON_TEXT_MEDIUM("ButtonTextMedium"),
    BUTTON_TEXT_SMALL("ButtonTextSmall"),
    OVERLINE("Overline"),
    BANNER_TITLE_SMALL("BannerTitleSmall"),
    BANNER_TITLE_MEDIUM("BannerTitleMedium"),
    BANNER_TITLE_LARGE("BannerTitleLarge"),
    BUTTON_TEXT_LARGE("ButtonTextLarge"),
    UNKNOWN("Unknown");

    companion object {
        fun find(key: String?): TextStyleTypeModel {
            // Linear scan where the first entry whose type equals the key wins, so "headline1", or
            // "Headline1" with a trailing space, does not match HEADLINE_1.
            val img = values().firstOrNull { it.type == key }

            // Logs for every miss, null included; the elvis below then turns the miss into
            // UNKNOWN.
            if (img == null) {
                Log.w("ParserLog", "Trying to find TextStyleTypeModel with key: $key")
            }
            return img ?: UNKNOWN
        }
    }
}
