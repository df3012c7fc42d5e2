/*
 * Shows a small card that asks the user to save favorites. It has a favorite icon, a translated
 * title and subtitle, and two buttons. The composable keeps no state of its own. Both buttons only
 * pass an action to the caller's onAction callback: the primary button sends ShowWelcome(true),
 * and the ghost button sends GoBackAction. The caller decides what happens next, including closing
 * the dialog.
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
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.solrino.presentation.R
import com.solrino.presentation.model.action.GlobalAction
import com.solrino.presentation.model.action.GoBackAction
import com.solrino.presentation.model.action.ShowWelcome
import com.solrino.presentation.model.type.ButtonTypeViewData
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoTypography
import com.solrino.presentation.ui.designsystem.theme.getTranslation
import com.solrino.presentation.ui.designsystem.view.button.ButtonView

@Composable
fun SaveYourFavoritesDialog(
    onAction: (GlobalAction) -> Unit,
) {
    // The rounded corners and elevation give the content its card look. The elevation only has an
    // effect if the caller draws this on top of other content.
    Surface(
        shape = RoundedCornerShape(8.dp),
        elevation = 4.dp,
    ) {
        // The top padding is 32dp and the sides and bottom are 24dp. The extra space at the top
        // sits above the large icon.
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
            Image(
                painterResource(id = R.drawable.ic_favorite_filled),
                contentDescription = "Favorite",
                modifier = Modifier.size(128.dp)
            )
            Spacer(modifier = Modifier.height(8.dp))
            // Both text strings are looked up by key through getTranslation each time this
            // recomposes, so the wording comes from the translation source, not from this file.
            Text(
                text = "profile.anonymous.title".getTranslation(),
                textAlign = TextAlign.Center,
                style = LocalSolrinoTypography.current.headline6
            )
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = "profile.anonymous.subtitle".getTranslation(),
                textAlign = TextAlign.Center,
                style = LocalSolrinoTypography.current.bodyMedium
            )
            // The 24dp gap is larger than the 8dp gaps elsewhere. It sets the two buttons apart
            // from the message.
            Spacer(modifier = Modifier.height(24.dp))
            ButtonView(
                type = ButtonTypeViewData.PRIMARY,
                text = "profile.anonymous.button.title".getTranslation(),
                onClick = {
                    onAction(ShowWelcome(true))
                }
            )
            Spacer(modifier = Modifier.height(8.dp))
            // Cancel only sends GoBackAction. Closing the dialog is left to whoever handles that
            // action.
            ButtonView(
                type = ButtonTypeViewData.GHOST,
                text = "generic.cancel".getTranslation(),
                onClick = {
                    onAction(GoBackAction)
                }
            )
        }
    }
}
