/*
 * Draws a dialog card with an optional icon, a centered message and one ButtonView per entry in
 * the view data's button list, stacked vertically. A button click sends that button's GlobalAction
 * to onAction, and the dialog holds no state of its own.
 */
package com.solrino.presentation.ui.designsystem.components.dialog

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.compose.CommonHelpers
import com.solrino.presentation.model.action.GlobalAction
import com.solrino.presentation.model.component.DialogViewData
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoColors
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoTypography
import com.solrino.presentation.ui.designsystem.view.button.ButtonView

@Composable
fun DialogComponent(component: DialogViewData, onAction: (globalAction: GlobalAction) -> Unit) {
    Surface(shape = RoundedCornerShape(size = 8.dp), elevation = 4.dp) {
        Column(
            modifier =
                Modifier.padding(
                    start = 24.dp,
                    end = 24.dp,
                    top = 32.dp,
                    bottom = 24.dp,
                ),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // With no icon, nothing is drawn here, but the 8.dp spacer below is still added, so
            // the message starts 8.dp below the top padding.
            component.icon?.let {
                Icon(
                    painterResource(it.resourceId),
                    contentDescription = null,
                    tint = CommonHelpers.getIconColor(LocalSolrinoColors.current)
                )
            }
            Spacer(modifier = Modifier.size(8.dp))
            Text(
                text = component.message,
                textAlign = TextAlign.Center,
                style = LocalSolrinoTypography.current.subtitleMedium
            )
            Spacer(modifier = Modifier.size(24.dp))
            // Every button, including the last, is followed by an 8.dp spacer, so the gap under
            // the last button is 8.dp of spacer plus 24.dp of padding, 32.dp in total. An empty
            // list leaves only the 24.dp spacer after the message.
            component.buttons.forEach { button ->
                ButtonView(
                    type = button.buttonType,
                    text = button.text,
                    onClick = { onAction(button.action) }
                )
                Spacer(modifier = Modifier.height(8.dp))
            }
        }
    }
}
