/*
 * Models a screen as loading, failed, or loaded with a generic page's view data.
 */
package com.solrino.presentation.viewmodel

import com.solrino.presentation.model.page.GenericPageViewData

sealed class ScreenState {
    data class Loaded(val page: GenericPageViewData) : ScreenState()
    object Loading : ScreenState()
    object Error : ScreenState()
}
