/*
 * Shows an app-wide dialog driven by AppViewModel's generic dialog state. GenericDialog collects
 * that state and, only while it is Shown, draws GenericDialogContent from the ShowDialogAction it
 * carries. The content never hides the dialog itself. Every user choice goes up through onAction
 * as a GlobalAction, so the caller decides what closing or a button press does. Both the close
 * icon and any button without its own action send GoBackAction.
 */
package com.solrino.presentation.ui.features.dialogs

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.compose.CommonHelpers
import com.solrino.presentation.R
import com.solrino.presentation.model.action.GlobalAction
import com.solrino.presentation.model.action.GoBackAction
import com.solrino.presentation.model.action.NoAction
import com.solrino.presentation.model.action.ShowDialogAction
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoColors
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoTypography
import com.solrino.presentation.ui.designsystem.view.button.ButtonView
import com.solrino.presentation.viewmodel.AppViewModel
import com.solrino.presentation.viewmodel.GenericDialogState

@Composable
fun GenericDialog(
    model: AppViewModel = hiltViewModel(),
    onAction: (GlobalAction) -> Unit,
) {
    // collectAsState turns the view model's state into Compose state, so any change to
    // genericDialogState recomposes this call and swaps between the dialog and nothing.
    when (val state = model.genericDialogState.collectAsState().value) {
        is GenericDialogState.Shown -> {
            GenericDialogContent(
                action = state.action,
                onAction = onAction
            )
        }
        // Hidden emits no UI at all, so nothing from an earlier Shown state stays on screen once
        // the state flips.
        GenericDialogState.Hidden -> Unit
    }
}

@Composable
private fun GenericDialogContent(action: ShowDialogAction,
                                 onAction: (GlobalAction) -> Unit,) {
    Surface(
        shape = RoundedCornerShape(8.dp),
        elevation = 4.dp
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The close button sits in the outer column aligned to Start, outside the inner
            // padding, so it lands in the top-left corner. It only reports GoBackAction and relies
            // on the caller to change the dialog state.
            IconButton(
                onClick = {
                    onAction(GoBackAction)
                }
            ) {
                // The null contentDescription leaves this image undescribed for accessibility
                // services. The tint follows the theme's neutral text colour, so the close icon
                // matches the surrounding text.
                Image(
                    modifier = Modifier.size(32.dp),
                    painter = painterResource(id = R.drawable.ic_close),
                    contentDescription = null,
                    colorFilter = ColorFilter.tint(LocalSolrinoColors.current.neutral.text.colorText)
                )
            }
            Column(
                modifier = Modifier.padding(start = 24.dp, top = 0.dp, end = 24.dp, bottom = 24.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The icon and its 24dp gap are added only when the action has an icon. Without
                // one, the title starts directly below the top of the padded column.
                action.icon?.let { icon ->
                    Icon(
                        painter = painterResource(id = icon.resourceId),
                        contentDescription = "",
                        tint = CommonHelpers.getIconColor(LocalSolrinoColors.current)
                    )
                    Spacer(Modifier.height(24.dp))
                }
                Text(
                    text = action.title,
                    textAlign = TextAlign.Center,
                    style = LocalSolrinoTypography.current.headline6
                )
                Spacer(Modifier.size(8.dp))
                Text(
                    text = action.message,
                    textAlign = TextAlign.Center,
                    style = LocalSolrinoTypography.current.bodyMedium
                )
                Spacer(Modifier.size(24.dp))
                // Buttons stack vertically in list order. Each one, including the last, is
                // followed by an 8dp spacer, so the space under the last button is 8dp plus the
                // 24dp bottom padding, giving 32dp. With an empty list, the message is followed
                // only by the 24dp spacer and then the padding.
                action.buttons.forEach {
                    ButtonView(
                        type = it.buttonType,
                        text = it.text,
                        onClick = {
                            // A button without its own action simply closes the dialog
                            onAction(
                                if (it.action == NoAction) GoBackAction else it.action
                            )
                        }
                    )
                    Spacer(Modifier.height(8.dp))
                }
            }
        }
    }
}
