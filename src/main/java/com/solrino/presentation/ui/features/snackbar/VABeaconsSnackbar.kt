/*
 * Draws a dismissable snackbar inset 24dp from the sides and 16dp from the top and bottom. Its
 * corners are clipped to a 12dp radius, its colours come from the current theme, and a close icon
 * serves as its action. It keeps no visibility state of its own: tapping the icon only calls
 * dismiss, so the caller decides when it stops being shown.
 */
package com.solrino.presentation.ui.features.snackbar

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Snackbar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.solrino.presentation.R
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoColors

@Composable
fun VABeaconsSnackbar(
    dismiss: () -> Unit
) {
    // Padding comes before clip in the modifier chain, so the rounded clip applies to the inset
    // area rather than to the full-width edge.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp, vertical = 16.dp)
            .clip(RoundedCornerShape(12.dp)),
        contentAlignment = Alignment.TopStart
    ) {
        Snackbar(
            action = {
                Icon(
                    painter = painterResource(id = R.drawable.ic_close),
                    contentDescription = null,
                    modifier = Modifier
                        .size(32.dp)
                        .clickable {
                            // This is the only event the snackbar emits, and it hides nothing
                            // itself.
                            dismiss()
                        },
                    tint = LocalSolrinoColors.current.neutral.text.colorTextInverse
                )
            },
            containerColor = LocalSolrinoColors.current.informative.background.colorBgInformative,
            contentColor = LocalSolrinoColors.current.extendedPalette.laPie,
            actionContentColor = LocalSolrinoColors.current.danger.background.colorBgDanger,
        ) {
            // The body content is delegated to vaBeaconsSnackbarContent, which runs inside the
            // Snackbar's content slot and so under the content colour set above.
            vaBeaconsSnackbarContent()
        }
    }
}
