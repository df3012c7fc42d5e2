/*
 * Shows a prompt about the nearest beacon as a rounded card: an optional cropped image, a
 * translated title and two buttons. The public entry gets its view model through Hilt, observes
 * the closest-beacon state and passes the current value to a stateless content composable, so the
 * card redraws whenever that value changes. Both buttons report choices only through the caller's
 * onAction callback, and the dialog never dismisses itself.
 */
package com.solrino.presentation.ui.features.dialogs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.AsyncImage
import com.solrino.presentation.model.action.GlobalAction
import com.solrino.presentation.model.action.GoBackAction
import com.solrino.presentation.model.type.ButtonTypeViewData
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoTypography
import com.solrino.presentation.ui.designsystem.theme.getTranslation
import com.solrino.presentation.ui.designsystem.view.button.ButtonView
import com.solrino.presentation.ui.features.profilepage.screens.settings.VABeaconsViewModel
import com.solrino.presentation.viewmodel.beacons.va.VABeaconInfo

@Composable
fun VABeaconsDialog(
    onAction: (GlobalAction) -> Unit,
    model: VABeaconsViewModel = hiltViewModel(),
) {
    // collectAsState keeps this subscribed while in composition; a null value gives a card with no
    // image whose explore button does nothing.
    val closestBeacon by model.closestBeacon.collectAsState()

    VABeaconsDialogContent(
        info = closestBeacon,
        onAction = onAction,
    )
}

@Composable private fun VABeaconsDialogContent(
    info: VABeaconInfo?,
    onAction: (GlobalAction) -> Unit,
) {
    Surface(
        shape = RoundedCornerShape(8.dp),
        elevation = 4.dp,
    ) {
        Column(
            modifier = Modifier
                .padding(start = 24.dp, top = 32.dp, end = 24.dp, bottom = 24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The image and the spacer after it appear only when both info and its image are
            // non-null, so a missing image also drops the 24 dp gap above the title.
            info?.image?.let { imageUrl ->
                AsyncImage(
                    model = imageUrl,
                    contentDescription = null,
                    modifier = Modifier
                        .height(280.dp)
                        .clip(RoundedCornerShape(8.dp)),
                    contentScale = ContentScale.Crop,
                )
                Spacer(modifier = Modifier.height(24.dp))
            }
            // Title and button labels come from translation keys rather than the beacon info, so
            // they are the same for every beacon.
            val title = getTranslation(key = "va.ibeacons.prompt.title")
            Text(
                text = title,
                style = LocalSolrinoTypography.current.headline6,
                textAlign = TextAlign.Center,
            )
            Spacer(modifier = Modifier.height(24.dp))
            val exploreTitle = getTranslation(key = "va.ibeacons.button.explore")
            // This button stays shown even when info or its action is null; a click then sends
            // nothing.
            ButtonView(
                type = ButtonTypeViewData.PRIMARY,
                text = exploreTitle,
                onClick = {
                    info?.action?.let { onAction.invoke(it) }
                },
            )
            Spacer(modifier = Modifier.height(8.dp))
            val notNowTitle = getTranslation(key = "generic.notNow")
            // Sends GoBackAction whatever the beacon state, leaving dismissal to whoever handles
            // onAction.
            ButtonView(
                type = ButtonTypeViewData.GHOST,
                text = notNowTitle,
                onClick = {
                    onAction.invoke(GoBackAction)
                },
            )
        }
    }
}
