/*
 * Three screen states: loading, error, or loaded with the page's view data.
 */
package com.solrino.presentation.viewmodel

import com.solrino.presentation.model.page.GenericPageViewData

sealed class HomeScreenState {
  object Loading : HomeScreenState()

  object Error : HomeScreenState()

  data class Loaded(val page: GenericPageViewData) : HomeScreenState()
}
