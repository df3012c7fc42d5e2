/*
 * Loads the page named by the saved "pageId" and exposes it as a screen state flow, plus a
 * separate flow for the page's dialog. Loading starts in init and again on retry. Each run emits
 * Loading, then either Loaded or Error. A loaded page that carries a dialog also shows that
 * dialog. Analytics calls are delegated to the injected tracker.
 */
package com.solrino.presentation.viewmodel

import android.util.Log
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solrino.domain.usecase.GetIsEnoughSpaceForCSBeaconsExperience
import com.solrino.domain.usecase.GetPageUseCase
import com.solrino.domain.usecase.GetPaginatedResultsUseCase
import com.solrino.presentation.model.action.GlobalAction
import com.solrino.presentation.model.action.OpenCSAsmrAction
import com.solrino.presentation.model.action.OpenNotEnoughSpaceDialogAction
import com.solrino.presentation.model.dialog.PageDialogState
import com.solrino.presentation.model.page.GenericPageViewData
import com.solrino.presentation.ui.analytics.AnalyticEvent
import com.solrino.presentation.ui.analytics.AnalyticProperty
import com.solrino.presentation.ui.analytics.AnalyticScreen
import com.solrino.presentation.ui.analytics.delegate.AnalyticsTrackerDelegate
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

@Suppress("TooGenericExceptionCaught")
class GenericPageViewModel(
  private val savedStateHandle: SavedStateHandle,
  private val getGenericPage: GetPageUseCase,
  private val getPaginatedResults: GetPaginatedResultsUseCase,
  private val analyticsTrackerDelegate: AnalyticsTrackerDelegate,
  private val getIsEnoughSpaceForCSBeaconsExperience: GetIsEnoughSpaceForCSBeaconsExperience
) : ViewModel(), AnalyticsTrackerDelegate by analyticsTrackerDelegate {
  /**
   * Read lazily on first use, which is the first doLoad call from init; a missing pageId throws
   * there, before the flow and its catch are built.
   */
  private val id by lazy {
    savedStateHandle.get<String>("pageId")
      ?: throw IllegalArgumentException("No pageId provided")
  }
  private val _state: MutableStateFlow<ScreenState> = MutableStateFlow(
    ScreenState.Loading
  )
  val state: StateFlow<ScreenState> = _state.asStateFlow()

  private val _dialogState: MutableStateFlow<PageDialogState> = MutableStateFlow(
    PageDialogState.Hidden
  )
  val dialogState = _dialogState.asStateFlow()

  init {
    doLoad()
  }

  private fun doLoad() {
    viewModelScope.launch {
      // Reset to Loading first so a retry after Error shows progress again.
      _state.emit(ScreenState.Loading)
      getGenericPage.get(id)
        .map { ScreenState.Loaded(it.let { page -> GenericPageViewData.from(page) }) }
        .catch<ScreenState> {
          Log.e("SolrinoError", "Something happened", it)
          emit(ScreenState.Error)
        }.collect {
          // The dialog is set before Loaded is emitted; a page without a dialog leaves the
          // previous dialog state as it was.
          if (it is ScreenState.Loaded) {
            it.page.content.dialog?.let { dialog ->
              _dialogState.value = PageDialogState.Shown(dialog)
            }
          }
          _state.emit(it)
        }
    }
  }

  fun onDismissDialog() {
    // A later load whose page has a dialog shows it again.
    _dialogState.value = PageDialogState.Hidden
  }

  fun onOpenCSAction(): GlobalAction {
    // Checked on each call, so the result can differ between taps.
    return if (getIsEnoughSpaceForCSBeaconsExperience.execute()) {
      OpenCSAsmrAction()
    } else {
      OpenNotEnoughSpaceDialogAction
    }
  }

  fun onRequestLoadMore(paginationId: String, offset: Int) {
    viewModelScope.launch {
      getPaginatedResults.get(id, paginationId, offset)
        .catch {
          Log.e("SolrinoError", "Something happened", it)
        }
        .collect()
    }
  }

  /**
   * Starts a new load even if one is still running; both write to the same state flows.
   */
  fun onRetry() = doLoad()
}
