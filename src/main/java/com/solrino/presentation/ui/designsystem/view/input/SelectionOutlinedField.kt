/*
 * Renders a read-only selection field with an optional title above, the current value with a
 * down-arrow icon, and either an error message or helper text below. Taps go through
 * TextFieldViewLayout to the caller's onClick, and the shown value only changes when the caller
 * passes a new one.
 */
package com.solrino.presentation.ui.designsystem.view.input

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import app.compose.theme.AppUiUtils
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoColors
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoTypography

/**
 * isError defaults from error, so passing only error = "Required" gives both error styling and the
 * message; passing isError explicitly separates the two.
 */
@Composable
fun SelectionOutlinedField(
    modifier: Modifier = Modifier,
    title: String? = null,
    value: String,
    placeholder: String? = null,
    helperText: String? = null,
    error: String? = null,
    isError: Boolean = !error.isNullOrEmpty(),
    onClick: () -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A null title omits the row, but an empty string still renders an empty Text.
        title?.let {
            Text(
                text = it,
                modifier = Modifier.fillMaxWidth(),
                color = AppUiUtils.getNeutralTextColor(LocalSolrinoColors.current),
                style = LocalSolrinoTypography.current.bodyMedium
            )
        }

        // Read-only field: the value is chosen elsewhere, so text input is ignored
        TextFieldViewLayout(
            value = value,
            hint = placeholder,
            isError = isError,
            trailingIcon = {
                Icon(imageVector = Icons.Filled.KeyboardArrowDown, contentDescription = null)
            },
            onValueChanged = { },
            readOnly = true,
            onClick = onClick
        )

        // Error text replaces helper text only when isError is true and error is non-empty; with
        // isError true and error null, the field is styled as an error while the helper text below
        // still shows.
        if (isError && !error.isNullOrEmpty()) {
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = error,
                modifier = Modifier.fillMaxWidth(),
                color = LocalSolrinoColors.current.danger.text.colorTextDanger,
                style = LocalSolrinoTypography.current.bodySmall
            )
        } else if (!helperText.isNullOrEmpty()) {
            // This uses the same 4.dp gap as the error branch, so spacing matches whichever
            // message appears; with neither message, nothing follows the field.
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = helperText,
                modifier = Modifier.fillMaxWidth(),
                color = AppUiUtils.getNeutralTextColor(LocalSolrinoColors.current),
                style = LocalSolrinoTypography.current.bodySmall
            )
        }
    }
}
