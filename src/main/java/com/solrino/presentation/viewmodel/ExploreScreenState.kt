/*
 * Lists the three states the explore screen can be in; only Loaded carries the page to render.
 */
package com.solrino.presentation.viewmodel

import com.solrino.presentation.model.page.GenericPageViewData

sealed class ExploreScreenState {
    object Loading : ExploreScreenState()
    object Error : ExploreScreenState()
    data class Loaded(val page: GenericPageViewData) : ExploreScreenState()
}
