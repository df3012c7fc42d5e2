/*
 * Shows a modal dialog that asks the user for an email address to subscribe, backed by a
 * Hilt-provided CIOEmailDialogViewModel. The field's text and validation state come from the view
 * model's emailState flow. Each edit and both button taps go back to the view model, and an error
 * row appears while the state is INVALID or EMPTY. The dialog leaves through GoBackAction in two
 * ways: when the view model emits Action.Close on its action flow, or on the window's own dismiss
 * request.
 */
package com.solrino.presentation.ui.features.cio

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.hilt.navigation.compose.hiltViewModel

import app.compose.CommonHelpers

import com.solrino.presentation.R
import com.solrino.presentation.auth.EditTextInputState
import com.solrino.presentation.model.action.GlobalAction
import com.solrino.presentation.model.action.GoBackAction
import com.solrino.presentation.model.type.ButtonTypeViewData
import com.solrino.presentation.model.type.ComponentSizeTypeViewData
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoColors
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoTypography
import com.solrino.presentation.ui.designsystem.theme.getTranslation
import com.solrino.presentation.ui.designsystem.view.button.ButtonView
import com.solrino.presentation.ui.designsystem.view.input.TextFieldViewLayout
import com.solrino.presentation.viewmodel.Action
import com.solrino.presentation.viewmodel.CIOEmailDialogViewModel

@Composable
fun CIOEmailDialog(
    model: CIOEmailDialogViewModel = hiltViewModel(),
    onAction: (GlobalAction) -> Unit
) {
    // collectAsState recomposes the dialog on each new emailState value, so every read of
    // state.value below reflects the latest field text and validation state.
    val state = model.emailState.collectAsState()

    // The constant key starts this collector once when the dialog enters composition and cancels
    // it when the dialog leaves; any Action other than Close is ignored.
    LaunchedEffect(true) {
        model.action.collect {
            if (it == Action.Close) {
                onAction(GoBackAction)
            }
        }
    }

    // Both INVALID and EMPTY count as errors, while any other state hides the error row and clears
    // the field's error styling.
    val isErrorEmail = state.value.state == EditTextInputState.INVALID || state.value.state == EditTextInputState.EMPTY

    // Tapping outside the dialog or pressing back calls onAction directly and bypasses the view
    // model, unlike the "later" button further down.
    Dialog(onDismissRequest = { onAction(GoBackAction) }) {
        Surface(
            shape = RoundedCornerShape(8.dp),
            elevation = 4.dp
        ) {
            Column(
                modifier = Modifier.padding(24.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_email),
                    contentDescription = getTranslation("generic.email"),
                    modifier = Modifier.size(96.dp),
                    tint = CommonHelpers.getIconColor(LocalSolrinoColors.current)
                )
                // A weighted child is measured after the unweighted ones with fill set to false,
                // so this gap takes at most 24dp and shrinks to whatever height remains when the
                // screen is short.
                Spacer(modifier = Modifier.size(24.dp).weight(1f, fill = false))
                Text(
                    text = getTranslation("popup.email.subscribe.title"),
                    style = LocalSolrinoTypography.current.headline6,
                    textAlign = TextAlign.Center
                )
                Spacer(modifier = Modifier.height(4.dp))
                Text(
                    text = getTranslation("popup.email.subscribe.subtitle"),
                    style = LocalSolrinoTypography.current.bodyMedium,
                    textAlign = TextAlign.Center
                )
                Spacer(modifier = Modifier.size(24.dp).weight(1f, fill = false))
                // The field is fully controlled, because its text only changes once onEmailChanged
                // updates emailState and the new value is collected.
                TextFieldViewLayout(
                    modifier = Modifier.fillMaxWidth(),
                    value = state.value.value,
                    hint = getTranslation("popup.email.subscribe.enteremail"),
                    onValueChanged = { model.onEmailChanged(it) },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
                    isError = isErrorEmail
                )
                if (isErrorEmail) {
                    // Picks the translation key by state: INVALID gets the invalid-email message,
                    // and EMPTY, the only other state that reaches this branch, gets the
                    // empty-email message.
                    val errorText = if (state.value.state == EditTextInputState.INVALID) {
                        "generic.inputfield.invalidemail"
                    } else {
                        "onboarding.signin.emailempty"
                    }
                    val inputValidation = getTranslation(errorText)
                    Divider(modifier = Modifier.height(4.dp))
                    Row(
                        modifier = Modifier.padding(start = 16.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        Image(
                            painter = painterResource(id = R.drawable.ic_warning),
                            contentDescription = getTranslation("accessibility.warning"),
                            modifier = Modifier.size(16.dp),
                            colorFilter = ColorFilter.tint(LocalSolrinoColors.current.danger.icon.colorIconDanger)
                        )
                        Text(
                            text = inputValidation,
                            modifier = Modifier.padding(start = 6.dp),
                            color = LocalSolrinoColors.current.danger.text.colorTextDanger,
                            style = LocalSolrinoTypography.current.bodySmall
                        )
                    }
                }
                Spacer(modifier = Modifier.height(8.dp))
                // Sending hands the work to the view model; the dialog does not close here and
                // only goes away when Action.Close arrives on the action flow.
                ButtonView(
                    size = ComponentSizeTypeViewData.LARGE,
                    type = ButtonTypeViewData.PRIMARY,
                    text = getTranslation("popup.email.subscribe.send"),
                    onClick = { model.onSendButtonClicked() }
                )
                Spacer(modifier = Modifier.height(8.dp))
                // Unlike the dismiss request, the "later" button routes through the view model, so
                // the dialog closes only if the view model answers with Action.Close.
                ButtonView(
                    size = ComponentSizeTypeViewData.LARGE,
                    type = ButtonTypeViewData.GHOST,
                    text = getTranslation("popup.email.later"),
                    onClick = { model.onDismissButtonClicked() }
                )
            }
        }
    }
}
