/*
 * Shows a modal confirmation dialog for deleting the account, with a translated title and message,
 * a danger-styled confirm button and a ghost-styled cancel button. The caller decides what happens
 * next: confirming calls onConfirmDelete, while cancelling or dismissing the dialog both call
 * onDeclineDelete. The dialog keeps no state of its own, so it stays on screen until the caller
 * stops composing it.
 */
package com.solrino.presentation.ui.features.profilepage.screens.main

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import app.compose.theme.AppUiUtils.getNeutralTextColor
import app.compose.theme.AppUiUtils.getNeutralTextMediumColor
import com.solrino.presentation.model.type.ButtonTypeViewData
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoColors
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoTypography
import com.solrino.presentation.ui.designsystem.theme.getTranslation
import com.solrino.presentation.ui.designsystem.view.button.ButtonView

@Composable
fun DeleteAccountDialog(
    onConfirmDelete: () -> Unit,
    onDeclineDelete: () -> Unit,
) {
    // A dismiss request (back press or tap outside) goes to the same callback as Cancel, so the
    // caller treats a dismissed dialog as a declined deletion.
    Dialog(
        onDismissRequest = onDeclineDelete,
    ) {
        // dialogPadding serves as the start, end and bottom inset and as the wider gap before the
        // buttons. Changing it changes all four, while the top inset stays a separate 32.dp.
        val dialogPadding = 24.dp
        val spacingBetweenComponents = 8.dp
        Surface(
            shape = RoundedCornerShape(8.dp),
            elevation = 4.dp,

            ) {
            Column(
                modifier = Modifier
                    .padding(
                        start = dialogPadding,
                        top = 32.dp,
                        end = dialogPadding,
                        bottom = dialogPadding
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    text = getTranslation("profile.menu.deleteaccount.alert.title"),
                    color = getNeutralTextColor(LocalSolrinoColors.current),
                    textAlign = TextAlign.Center,
                    style = LocalSolrinoTypography.current.headline6,
                )

                // The smaller 8.dp gap is used here between title and message and again between
                // the two buttons.
                Spacer(Modifier.height(spacingBetweenComponents))

                Text(
                    text = getTranslation("profile.menu.deleteaccount.alert.message"),
                    color = getNeutralTextMediumColor(LocalSolrinoColors.current),
                    textAlign = TextAlign.Center,
                    style = LocalSolrinoTypography.current.bodyMedium
                )

                Spacer(Modifier.height(dialogPadding))

                // Neither button closes the dialog itself, so each callback has to remove the
                // dialog from composition.
                ButtonView(
                    text = getTranslation("profile.overlaymenu.deleteAccount"),
                    type = ButtonTypeViewData.DANGER,
                    onClick = onConfirmDelete
                )

                Spacer(Modifier.height(spacingBetweenComponents))

                ButtonView(
                    text = getTranslation("generic.cancel"),
                    type = ButtonTypeViewData.GHOST,
                    onClick = onDeclineDelete
                )
            }
        }
    }
}
