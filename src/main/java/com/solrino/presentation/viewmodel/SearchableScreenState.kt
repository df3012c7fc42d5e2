/*
 * A searchable screen is either loading, showing its page view data, or in error.
 */
package com.solrino.presentation.viewmodel

import com.solrino.presentation.model.page.SearchablePageViewData

sealed class SearchableScreenState {
    object Loading : SearchableScreenState()
    data class Loaded(val page: SearchablePageViewData) : SearchableScreenState()
    object Error : SearchableScreenState()
}
