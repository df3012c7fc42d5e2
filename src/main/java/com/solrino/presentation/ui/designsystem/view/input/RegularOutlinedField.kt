/*
 * Shows a text input with an optional title above it and at most one message line below it. The
 * text itself is drawn by TextFieldViewLayout. The caller owns the text: value is passed down and
 * each edit goes back through onChange, so the field only shows what the caller stores. The error
 * state sets both the warning icon and which message appears.
 */
package com.solrino.presentation.ui.designsystem.view.input

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Warning
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.compose.theme.AppUiUtils
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoColors
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoTypography

/**
 * isError is true by default only when error has text. For example, error = "Required" gives true,
 * while "" or null gives false. A caller can pass isError = true with no message to get the error
 * state and icon without any error text.
 */
@Composable
fun RegularOutlinedField(
    modifier: Modifier = Modifier,
    title: String? = null,
    value: String,
    onChange: (String) -> Unit,
    placeholder: String? = null,
    helperText: String? = null,
    error: String? = null,
    isError: Boolean = !error.isNullOrEmpty(),
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
) {
    // Icon shown inside the field only while it is in the error state
    val trailingIcon: (@Composable () -> Unit)? = if (isError) {
        { Icon(imageVector = Icons.Default.Warning, contentDescription = null) }
    } else {
        null
    }

    Column(modifier = modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // Only a null title is skipped; an empty string still adds an empty Text row.
        title?.let {
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = title,
                color = AppUiUtils.getNeutralTextMediumColor(LocalSolrinoColors.current),
                style = LocalSolrinoTypography.current.bodyMedium
            )
        }

        TextFieldViewLayout(
            value = value,
            hint = placeholder,
            isError = isError,
            trailingIcon = trailingIcon,
            onValueChanged = onChange,
            keyboardOptions = keyboardOptions
        )

        // Only one message line can appear, and an error with text takes priority over helperText.
        // If isError is true but error is empty, the helper text shows instead. Both branches put
        // the same 4 dp gap above the message.
        if (isError && !error.isNullOrEmpty()) {
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = error,
                color = LocalSolrinoColors.current.danger.text.colorTextDanger,
                style = LocalSolrinoTypography.current.bodySmall
            )
        } else if (!helperText.isNullOrEmpty()) {
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = helperText,
                color = AppUiUtils.getNeutralTextColor(LocalSolrinoColors.current),
                style = LocalSolrinoTypography.current.bodySmall
            )
        }
    }
}
