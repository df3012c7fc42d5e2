/*
 * Shows a modal prompt asking the user to confirm deleting a tour, with a danger-styled delete
 * button above a cancel button. The dialog holds no state of its own. The caller decides when to
 * show it and reacts through the two callbacks, so hiding it after either choice is also left to
 * the caller.
 */
package com.solrino.presentation.ui.designsystem.view.list.tour

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BasicAlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.solrino.presentation.model.type.ButtonTypeViewData
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoTypography
import com.solrino.presentation.ui.designsystem.theme.getTranslation
import com.solrino.presentation.ui.designsystem.view.button.ButtonView

/**
 * Delete confirmation dialog for tours
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TourDeleteDialog(
    onCancel: () -> Unit,
    onConfirm: () -> Unit
) {
    // Dismissing by tapping outside or pressing back calls the same onCancel as the cancel button,
    // so the caller sees one outcome for every way of backing out.
    BasicAlertDialog(
        onDismissRequest = onCancel,
    ) {
        Surface(
            shape = RoundedCornerShape(8.dp)
        ) {
            Column(
                modifier = Modifier.padding(
                    start = 24.dp,
                    top = 32.dp,
                    end = 24.dp,
                    bottom = 24.dp
                ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // All text comes from translation keys rather than literals. The heading is
                // centred to line up with the centred column of buttons below it.
                Text(
                    text = getTranslation("generic.delete.bespoke.tour"),
                    textAlign = TextAlign.Center,
                    style = LocalSolrinoTypography.current.headline6
                )
                Spacer(Modifier.height(24.dp))
                
                // This button is the only path that reaches onConfirm. The dialog stays on screen
                // after the click until the caller stops composing it.
                ButtonView(
                    type = ButtonTypeViewData.DANGER,
                    text = getTranslation("generic.delete"),
                    onClick = onConfirm
                )
                Spacer(Modifier.height(8.dp))
                
                ButtonView(
                    type = ButtonTypeViewData.GHOST_BLACK,
                    text = getTranslation("generic.cancel"),
                    onClick = onCancel
                )
            }
        }
    }
}
