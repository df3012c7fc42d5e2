/*
 * Shows a rounded, elevated card telling the user there is not enough space, with a centred title,
 * a message and a single OK button that reports GoBackAction through onAction.
 */
package com.solrino.presentation.ui.features.dialogs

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

import com.solrino.presentation.model.action.GlobalAction
import com.solrino.presentation.model.action.GoBackAction
import com.solrino.presentation.model.type.ButtonTypeViewData
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoTypography
import com.solrino.presentation.ui.designsystem.theme.getTranslation
import com.solrino.presentation.ui.designsystem.view.button.ButtonView

/**
 * Holds no state of its own, so closing the dialog after the button click is up to whoever handles
 * onAction.
 */
@Composable
internal fun NotEnoughSpaceDialog(
    onAction: (GlobalAction) -> Unit,
) {
    Surface(
        shape = RoundedCornerShape(8.dp),
        elevation = 4.dp,
    ) {
        Column(
            modifier = Modifier
                .padding(
                    start = 24.dp,
                    top = 32.dp,
                    end = 24.dp,
                    bottom = 24.dp,
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // ifBlank swaps in an English title when the translation lookup returns empty or
            // whitespace-only text, so the heading is never blank.
            Text(
                text = getTranslation("beacons.csasmr.notenoughspace.title").ifBlank {
                    "Oops!"
                },
                textAlign = TextAlign.Center,
                style = LocalSolrinoTypography.current.headline6,
            )

            Spacer(modifier = Modifier.height(8.dp))

            // Uses the same fallback rule as the title, with an English message as the default.
            Text(
                text = getTranslation("beacons.csasmr.notenoughspace.text").ifBlank {
                    "Not enough space, delete some videos or photos."
                },
                textAlign = TextAlign.Center,
                style = LocalSolrinoTypography.current.bodyMedium,
            )

            // This gap is three times the 8.dp gap between title and message, which sets the
            // button apart from the text.
            Spacer(modifier = Modifier.height(24.dp))

            // The label comes straight from getTranslation with no ifBlank default, unlike the two
            // texts above.
            ButtonView(
                type = ButtonTypeViewData.GHOST,
                text = getTranslation("generic.ok"),
                onClick = { onAction(GoBackAction) },
            )
        }
    }
}
