/*
 * Models which overlay a tour list item shows: none, a context menu holding the pressed item, or a
 * delete confirmation for one tour id.
 */
package com.solrino.presentation.ui.designsystem.view.list.tour

import com.solrino.presentation.model.listitem.TourListItemViewData

sealed class TourItemContextMenuDialogState {
    object Hidden : TourItemContextMenuDialogState()
    data class ContextMenu(val component: TourListItemViewData) : TourItemContextMenuDialogState()
    data class DeleteDialog(val componentId: String) : TourItemContextMenuDialogState()
}
