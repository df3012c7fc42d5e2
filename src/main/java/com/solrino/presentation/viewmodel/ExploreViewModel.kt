/*
 * Loads the explore page when the ViewModel is created and again on retry, and exposes a screen
 * state that moves from Loading to Loaded or Error. A separate dialog state flow is set to Shown
 * when a loaded page's content carries a dialog, and only onDismissDialog sets it back to Hidden.
 * Analytics calls are forwarded to the injected tracker delegate.
 */
package com.solrino.presentation.viewmodel

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solrino.domain.usecase.GetExplorePageUseCase
import com.solrino.presentation.model.page.GenericPageViewData
import com.solrino.presentation.model.dialog.PageDialogState
import com.solrino.presentation.ui.analytics.AnalyticEvent
import com.solrino.presentation.ui.analytics.AnalyticProperty
import com.solrino.presentation.ui.analytics.AnalyticScreen
import com.solrino.presentation.ui.analytics.delegate.AnalyticsTrackerDelegate
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class ExploreViewModel(
    private val getExplorePage: GetExplorePageUseCase,
    private val analyticsTrackerDelegate: AnalyticsTrackerDelegate
) : ViewModel(), AnalyticsTrackerDelegate by analyticsTrackerDelegate {

    private val _state = MutableStateFlow<ExploreScreenState>(ExploreScreenState.Loading)
    val state = _state.asStateFlow()

    private val _dialogState = MutableStateFlow<PageDialogState>(PageDialogState.Hidden)
    val dialogState = _dialogState.asStateFlow()

    init {
        doLoad()
    }

    private fun doLoad() {
        // Each call starts a separate coroutine in viewModelScope, which is cancelled when the
        // ViewModel is cleared.
        viewModelScope.launch {
            // Emitting Loading first means a retry after Error shows the loading state again.
            _state.emit(ExploreScreenState.Loading)
            getExplorePage.get()
                .map { ExploreScreenState.Loaded(page = GenericPageViewData.from(it)) }
                .catch<ExploreScreenState> {
                    Log.e("SolrinoError", "Something happened", it)
                    emit(ExploreScreenState.Error)
                }
                .collect {
                    // A loaded page may carry a dialog that is shown right away
                    (it as? ExploreScreenState.Loaded)?.page?.content?.dialog?.let { dialog ->
                        _dialogState.value = PageDialogState.Shown(dialog)
                    }
                    _state.emit(it)
                }
        }
    }

    fun onDismissDialog() {
        // Only the dialog flow changes here; a later reload whose page carries a dialog shows it
        // again.
        _dialogState.value = PageDialogState.Hidden
    }

    fun onRetry() {
        doLoad()
    }
}
