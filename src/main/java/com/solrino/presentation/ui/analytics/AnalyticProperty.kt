/*
 * Models user properties sent to analytics, each as a fixed property name plus a string value.
 * Every subclass passes its name to the constructor and derives arg from its private field on each
 * read. Booleans become "true" or "false", and themes become their hyphenated value.
 */
package com.solrino.presentation.ui.analytics

import java.util.Date

sealed class AnalyticProperty(
    val property: String
) {

    /**
     * arg is a getter in every subclass, so Age computes its value at the moment it is read.
     */
    abstract val arg: String

    data class MarketingConsent(private val enabled: Boolean) : AnalyticProperty("marketingConsent") {
        override val arg: String get() = enabled.toString()
    }

    data class Language(private val language: String) : AnalyticProperty("user_language") {
        override val arg: String get() = language
    }

    data class City(private val city: String) : AnalyticProperty("user_city") {
        override val arg: String get() = city
    }

    data class Age(private val years: Date?) : AnalyticProperty("user_age") {
        override val arg: String get() = calculateYearsPassed(years)

        /**
         * Only calendar years are subtracted, with month and day ignored: a date late in one year,
         * read early in the year 23 years later, gives "23". A null date gives an empty string.
         */
        private fun calculateYearsPassed(date: Date?): String {
            val previousYear = date?.year
            return previousYear?.let { Date().year.minus(it).toString() } ?: ""
        }
    }

    data class Gender(private val gender: String) : AnalyticProperty("user_gender") {
        override val arg: String get() = gender
    }

    data class Location(private val enabled: Boolean) : AnalyticProperty("location_access") {
        override val arg: String get() = enabled.toString()
    }

    data class UserIBeacons(private val enabled: Boolean) : AnalyticProperty("user_ibeacons") {
        override val arg: String get() = enabled.toString()
    }

    data class FontSize(private val fontSize: String) : AnalyticProperty("font_size") {
        override val arg: String get() = fontSize
    }

    data class Theme(private val theme: ThemeValues) : AnalyticProperty("user_theme") {
        override val arg: String get() = theme.value
    }

    /**
     * Theme sends value as arg, not the constant name.
     */
    enum class ThemeValues(val value: String) {
        CUSTOM_DARK("custom-dark"),
        CUSTOM_LIGHT("custom-light"),
        SYSTEM_DARK("system-dark"),
        SYSTEM_LIGHT("system-light")
    }
}
