/*
 * Describes the offline page as loading, failed, or loaded with page data plus a language picker
 * state that is hidden or open.
 */
package com.solrino.presentation.viewmodel.offline.page

import com.solrino.presentation.model.language.LanguageViewData
import com.solrino.presentation.model.page.GenericPageViewData

sealed class OfflineScreenState {
    object Loading : OfflineScreenState()
    object Error : OfflineScreenState()
    /**
     * Picker state defaults to Idle, so a freshly loaded page shows no language selection.
     */
    data class Loaded(val page: GenericPageViewData, val pageLanguageSelectionState: PageLanguageSelectionState = PageLanguageSelectionState.Idle) : OfflineScreenState() {
        sealed class PageLanguageSelectionState {
            object Idle : PageLanguageSelectionState()
            data class ShowSelection(val languages: List<LanguageViewData>, val selected: String) : PageLanguageSelectionState()
        }
    }
}
