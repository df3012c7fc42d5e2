/*
 * Holds one dialog state for a tour list item's long-press menu and moves it between hidden,
 * context menu and delete confirmation as UI events arrive. The UI observes dialogState. A long
 * press opens the menu, delete swaps it for the confirmation, and confirming starts the deletion
 * and hides everything.
 */
package com.solrino.presentation.ui.designsystem.view.list.tour

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solrino.domain.usecase.bespoketour.DeleteBespokeTourUseCase
import com.solrino.presentation.model.listitem.TourListItemViewData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class TourItemContextMenuViewModel(
    private val deleteBespokeTourUseCase: DeleteBespokeTourUseCase
) : ViewModel() {

    /**
     * Starts as Hidden. Each handler replaces the whole value, so whatever was showing before is
     * discarded.
     */
    private val _dialogState = MutableStateFlow<TourItemContextMenuDialogState>(TourItemContextMenuDialogState.Hidden)
    val dialogState: StateFlow<TourItemContextMenuDialogState> = _dialogState.asStateFlow()

    fun onCloseContextMenu() {
        _dialogState.update { TourItemContextMenuDialogState.Hidden }
    }

    fun onDeleteClicked(componentId: String) {
        _dialogState.update { TourItemContextMenuDialogState.DeleteDialog(componentId) }
    }

    /**
     * Deletion runs in a coroutine tied to the ViewModel's lifetime. The state returns to Hidden
     * right after launching, without waiting for execute to finish.
     */
    fun onDeleteDialogConfirm(tourId: String) {
        viewModelScope.launch {
            deleteBespokeTourUseCase.execute(tourId)
        }
        _dialogState.update { TourItemContextMenuDialogState.Hidden }
    }

    fun onItemLongPressed(component: TourListItemViewData) {
        _dialogState.update { TourItemContextMenuDialogState.ContextMenu(component) }
    }
}
