/*
 * Links a stored gender string to a localized label: find turns a key into a constant, and
 * toDisplayGender turns that constant into a translated string.
 */
package com.solrino.presentation.model.user

import androidx.compose.runtime.Composable
import com.solrino.presentation.ui.designsystem.theme.getTranslation

enum class GenderViewData(val key: String) {
    UNSPECIFIED("Unspecified"),
    MALE("Male"),
    FEMALE("Female"),
    OTHER("Other");

    @Composable
    fun toDisplayGender(): String = when (this) {
        UNSPECIFIED -> "profile.gender.unspecified"
        MALE -> "profile.gender.male"
        FEMALE -> "profile.gender.female"
        OTHER -> "profile.gender.other"
    }.getTranslation()

    companion object {
        // Matching is exact and case-sensitive, so null or an unmatched string such as "male"
        // yields UNSPECIFIED.
        fun find(key: String?): GenderViewData =
            GenderViewData.values()
                .find { it.key == key } ?: UNSPECIFIED
    }
}
