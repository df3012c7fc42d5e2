/*
 * Lists each kind of bottom sheet the presentation layer can show, with the data each one needs.
 * Variants with nothing to carry are singleton objects, and the rest are data classes.
 */
package com.solrino.presentation.viewmodel

import androidx.compose.runtime.State
import com.solrino.presentation.model.component.ComponentViewData
import com.solrino.presentation.model.component.TimelineComponentViewData
import com.solrino.presentation.model.language.LanguageViewData
import com.solrino.presentation.model.type.TextStyleTypeViewData

/**
 * Because the class is sealed, a `when` over it can cover every case, so adding a subclass makes
 * each such exhaustive `when` handle it.
 */
sealed class BottomSheetState {
    object NotDisplayed : BottomSheetState()

    data class ReadMoreContent(
        val forceDarkMode: Boolean,
        val content: List<ComponentViewData>,
    ) : BottomSheetState()

    data class TimelineReadMoreContent(
        val timelineComponent: TimelineComponentViewData,
        val selectedIndex: Int,
    ) : BottomSheetState()

    /**
     * Text and translation are held as Compose State, so readers see current values. Data class
     * equality compares these State and lambda references, not what they hold.
     */
    data class ExpandableTextReadMoreContent(
        val style: TextStyleTypeViewData,
        val translatableTextState: State<TranslatableTextState>?,
        val text: State<String>,
        val onTranslateTextClicked: () -> Unit,
    ) : BottomSheetState()

    data class ImageAltTextAndCopyrightContent(
        val forceDarkMode: Boolean,
        val altText: String,
        val copyrightText: String,
    ) : BottomSheetState()

    object ExploreMapFilters : BottomSheetState()

    data class GuestSettingMenu(
        val phoneSerialCode: String?,
    ) : BottomSheetState()

    data class SelectTourLanguage(
        val tourId: String,
        val selectedLanguage: LanguageViewData,
        val languages: List<LanguageViewData>,
    ) : BottomSheetState()

    data class RegisteredSettingsMenu(
        val phoneSerialCode: String?,
    ) : BottomSheetState()
}
