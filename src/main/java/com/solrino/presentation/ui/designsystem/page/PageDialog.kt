/*
 * Shows a Compose dialog with the state's content only while the state is Shown; an action from
 * that content first dismisses the dialog and is then passed on to the caller.
 */
package com.solrino.presentation.ui.designsystem.page

import androidx.compose.runtime.Composable
import androidx.compose.ui.window.Dialog
import com.solrino.presentation.model.action.GlobalAction
import com.solrino.presentation.model.dialog.PageDialogState
import com.solrino.presentation.ui.designsystem.components.dialog.DialogComponent

@Composable
fun PageDialog(
    state: PageDialogState,
    onDismissDialog: () -> Unit,
    onAction: (actionData: GlobalAction) -> Unit
) {
    if (state is PageDialogState.Shown) {
        Dialog(
            onDismissRequest = onDismissDialog,
        ) {
            // Dismissal runs before the action is forwarded, so the caller handles the action with
            // the dialog already closed.
            DialogComponent(
                component = state.content, onAction = {
                    onDismissDialog.invoke()
                    onAction.invoke(it)
                })
        }
    }
}
