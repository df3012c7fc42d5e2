/*
 * Shows the dialogs of a tour download flow, driven by the delegate's state stream.
 * DownloadTourDialog collects downloadTourState and picks what to show for each state. On
 * CheckNetworkAvailable it checks whether the active network uses Wi-Fi and reports that back. On
 * NetworkConfirmation it shows a dialog that asks whether to use mobile data. On Downloading it
 * shows a progress dialog that cannot be dismissed. The delegate owns every state change; these
 * composables only draw the current state and pass user choices back through delegate calls.
 */
package com.solrino.presentation.ui.features.dialogs.downloadtour

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.compose.theme.AppUiUtils.getNeutralTextColor
import app.compose.theme.AppUiUtils.getNeutralTextMediumColor
import com.solrino.presentation.model.type.ButtonTypeViewData
import com.solrino.presentation.model.type.ComponentSizeTypeViewData
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoColors
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoTypography
import com.solrino.presentation.ui.designsystem.theme.getTranslation
import com.solrino.presentation.ui.designsystem.view.button.ButtonView
import com.solrino.presentation.viewmodel.delegate.DownloadTourDelegate
import com.solrino.presentation.viewmodel.delegate.DownloadTourState

@Composable
fun DownloadTourDialog(
    downloadTourDelegate: DownloadTourDelegate
) {
    // Idle is the starting value, so nothing is shown until the flow emits a state.
    val downloadTourState by downloadTourDelegate.downloadTourState.collectAsState(DownloadTourState.Idle)
    val context = LocalContext.current

    // Binding the state to a local val lets each branch smart-cast it and read fields such as
    // tourId. Any state not listed falls to the else branch and shows no UI.
    when (val state = downloadTourState) {
        DownloadTourState.Idle -> {}
        is DownloadTourState.CheckNetworkAvailable -> {
            val connectivityManager = context.getSystemService(ConnectivityManager::class.java)!!
            // activeNetwork is null when the device has no connection, and then no capabilities
            // are returned. The safe call turns that null into false, so "no network" is reported
            // the same way as a cellular-only connection.
            val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)

            val connectionTypeWiFi =
                capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true

            // The effect is keyed on state, so the result is sent once for each new
            // CheckNetworkAvailable value, not on every recomposition. It sends the Wi-Fi flag
            // that was read when the effect started.
            LaunchedEffect(state) {
                downloadTourDelegate.onNetworkAvailableResult(
                    state.tourId,
                    state.language,
                    connectionTypeWiFi
                )
            }
        }

        is DownloadTourState.NetworkConfirmation -> {
            // Confirming passes the same tourId and language from the state back to the delegate,
            // so it can go on with the same download.
            NetworkConfirmationDialog(
                onConfirm = {
                    downloadTourDelegate.onConfirmUsingDataNetwork(
                        state.tourId,
                        state.language
                    )
                },
                onDismiss = { downloadTourDelegate.onDeclineUsingDataNetwork() }
            )
        }

        is DownloadTourState.Downloading -> {
            // Each new progress value in a Downloading state recomposes this dialog with the
            // updated fraction.
            DownloadTourProgressDialog(
                progress = state.progress,
                onCancelDownload = {
                    downloadTourDelegate.onCancelDownload()
                }
            )
        }

        else -> {}
    }
}

@Composable
private fun DownloadTourProgressDialog(
    progress: Float,
    onCancelDownload: () -> Unit
) {
    // Keying remember on progress rebuilds this state whenever a new value comes in, so the
    // indicator always shows the latest progress.
    var currentProgress by remember(progress) { mutableStateOf(progress) }

    // Back presses and outside taps are turned off, and dismiss requests do nothing. The dialog
    // closes only when the delegate leaves the Downloading state, for example after the cancel
    // button calls onCancelDownload.
    Dialog(
        onDismissRequest = { /* dismiss requests are ignored */ },
        properties = DialogProperties(
            dismissOnBackPress = false,
            dismissOnClickOutside = false
        )
    ) {
        Surface(
            modifier = Modifier,
            shape = RoundedCornerShape(8.dp),
            elevation = 4.dp
        ) {

            Column(
                modifier = Modifier
                    .padding(start = 24.dp, top = 32.dp, end = 24.dp, bottom = 24.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                Text(
                    text = getTranslation(key = "tourDownload.dialog.title"),
                    color = getNeutralTextColor(LocalSolrinoColors.current),
                    textAlign = TextAlign.Center,
                    style = LocalSolrinoTypography.current.headline6
                )

                Spacer(modifier = Modifier.size(24.dp))

                // The determinate indicator takes a fraction from 0f to 1f; for example, 0.25f
                // fills a quarter of the bar.
                LinearProgressIndicator(progress = currentProgress)

                Spacer(modifier = Modifier.height(32.dp))

                ButtonView(
                    size = ComponentSizeTypeViewData.LARGE,
                    type = ButtonTypeViewData.GHOST,
                    text = getTranslation(key = "generic.cancel"),
                    onClick = onCancelDownload
                )

            }
        }
    }
}

@Composable
private fun NetworkConfirmationDialog(
    onConfirm: () -> Unit,
    onDismiss: () -> Unit
) {
    // A back press or a tap outside calls onDismiss, the same handler as the cancel button.
    // Closing the dialog this way therefore counts as declining mobile data.
    Dialog(
        onDismissRequest = onDismiss
    ) {
        Surface(
            modifier = Modifier,
            shape = RoundedCornerShape(8.dp),
            elevation = 4.dp
        ) {
            Column(
                modifier = Modifier
                    .padding(start = 24.dp, top = 32.dp, end = 24.dp, bottom = 24.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                Text(
                    modifier = Modifier,
                    text = getTranslation(key = "tourDownload.dialog.noWifi.title"),
                    color = getNeutralTextColor(LocalSolrinoColors.current),
                    textAlign = TextAlign.Center,
                    style = LocalSolrinoTypography.current.headline6
                )

                Spacer(modifier = Modifier.height(8.dp))

                Text(
                    modifier = Modifier,
                    text = getTranslation(key = "tourDownload.dialog.noWifi.message"),
                    color = getNeutralTextMediumColor(LocalSolrinoColors.current),
                    textAlign = TextAlign.Center,
                    style = LocalSolrinoTypography.current.bodyMedium
                )

                Spacer(modifier = Modifier.height(24.dp))

                // OK confirms using the mobile data connection for the download.
                ButtonView(
                    type = ButtonTypeViewData.PRIMARY,
                    text = getTranslation(key = "generic.ok"),
                    onClick = onConfirm
                )

                Spacer(modifier = Modifier.height(8.dp))

                ButtonView(
                    type = ButtonTypeViewData.GHOST,
                    text = getTranslation(key = "generic.cancel"),
                    onClick = onDismiss
                )

            }
        }
    }
}
