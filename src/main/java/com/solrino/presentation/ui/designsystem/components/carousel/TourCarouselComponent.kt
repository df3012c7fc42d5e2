/*
 * Renders a header above a set of tours and routes their interactions. A tap turns the tour's
 * analytics into a select event and passes an OpenGenericPageAction to the caller's onAction. A
 * long press goes to TourItemContextMenuViewModel instead. The view model's dialogState flow
 * decides whether a context menu, a delete confirmation or nothing is drawn over the list, and
 * every dialog callback goes back to that view model.
 */
package com.solrino.presentation.ui.designsystem.components.carousel

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.compose.theme.AppUiUtils
import com.solrino.presentation.model.action.GlobalAction
import com.solrino.presentation.model.action.OpenGenericPageAction
import com.solrino.presentation.model.component.TourCarouselComponentViewData
import com.solrino.presentation.ui.analytics.toSelectComponentEvent
import com.solrino.presentation.ui.designsystem.page.LocalPageContainerComponentSizes
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoColors
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoTypography
import com.solrino.presentation.ui.designsystem.view.list.tour.TourComponent
import com.solrino.presentation.ui.designsystem.view.list.tour.TourDeleteDialog
import com.solrino.presentation.ui.designsystem.view.list.tour.TourItemContextMenu
import com.solrino.presentation.ui.designsystem.view.list.tour.TourItemContextMenuDialogState
import com.solrino.presentation.ui.designsystem.view.list.tour.TourItemContextMenuViewModel

/**
 * Shows the header and tours of [component]: a single tour on its own, several in a horizontal list,
 * plus the context menu or delete dialog requested through [viewModel].
 */
@Composable
fun TourCarouselComponent(
    modifier: Modifier = Modifier,
    component: TourCarouselComponentViewData,
    viewModel: TourItemContextMenuViewModel = hiltViewModel(),
    onAction: (action: GlobalAction) -> Unit
) {
    // Collecting here recomposes the carousel whenever the view model emits a new dialog state;
    // only the when block at the end reads it.
    val state by viewModel.dialogState.collectAsState()
    // The dialog branch is placed after the Column inside this Box, so it composes after the list
    // in the same container.
    Box(modifier.fillMaxSize(), Alignment.TopStart) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = LocalPageContainerComponentSizes.current.sideMargins),
                text = component.header,
                color = AppUiUtils.getNeutralTextColor(LocalSolrinoColors.current),
                style = LocalSolrinoTypography.current.headline7
            )
            Spacer(modifier = Modifier.height(24.dp))
            // Only exactly one item takes the padded Box branch. Zero items or two or more go to
            // the LazyRow, so an empty list shows just the header and spacer.
            if (component.items.size == 1) {
                val tour = component.items.first()
                // Side padding on this Box matches the LazyRow's contentPadding, so a lone tour
                // lines up with the header's start margin.
                Box(
                    Modifier.padding(
                        horizontal = LocalPageContainerComponentSizes.current.sideMargins
                    ),
                ) {
                    TourComponent(
                        tour,
                        component.size,
                        {
                            // The event is built on each tap from that tour's analytics, and
                            // tour.id tells the page action which tour to open.
                            val event = tour.analytics.toSelectComponentEvent()
                            onAction.invoke(OpenGenericPageAction(event, tour.id))
                        }
                    ) {
                        // A long press never reaches onAction; the view model chooses the dialog
                        // state that follows.
                        viewModel.onItemLongPressed(tour)
                    }
                }
            } else {
                // With contentPadding, tours can scroll through the side margins while the first
                // and last come to rest at them; gutters set the gap between neighbours.
                LazyRow(
                    contentPadding = PaddingValues(
                        horizontal = LocalPageContainerComponentSizes.current.sideMargins
                    ),
                    horizontalArrangement = Arrangement.spacedBy(
                        LocalPageContainerComponentSizes.current.gutters
                    )
                ) {
                    // The tap and long-press wiring repeats the single-tour branch, so a change to
                    // one should be made in both.
                    items(component.items) { tour ->
                        TourComponent(
                            tour,
                            component.size,
                            {
                                val event = tour.analytics.toSelectComponentEvent()
                                onAction.invoke(OpenGenericPageAction(event, tour.id))
                            }
                        ) {
                            viewModel.onItemLongPressed(tour)
                        }
                    }
                }
            }
        }

        // Copying the delegated state into a local val lets the branches smart-cast to ContextMenu
        // and DeleteDialog, which a delegated property does not allow.
        when (val dialogState = state) {
            TourItemContextMenuDialogState.Hidden -> {
                /* nothing to show */
            }
            is TourItemContextMenuDialogState.ContextMenu -> {
                // Delete passes the id of the tour shown in the menu to onDeleteClicked;
                // dismissing calls onCloseContextMenu.
                TourItemContextMenu(
                    dialogState.component,
                    viewModel::onCloseContextMenu,
                    onDeleteClicked = { viewModel.onDeleteClicked(dialogState.component.id) }
                )
            }
            is TourItemContextMenuDialogState.DeleteDialog -> {
                // Cancelling reuses onCloseContextMenu. Confirming sends the componentId held by
                // the DeleteDialog state itself, so it does not depend on the earlier ContextMenu
                // state.
                TourDeleteDialog(
                    viewModel::onCloseContextMenu,
                    onConfirm = {
                        viewModel.onDeleteDialogConfirm(dialogState.componentId)
                    }
                )
            }
        }
    }
}
