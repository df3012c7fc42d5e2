/*
 * Renders the iBeacon settings page and turns its single switch into actions for the caller. The
 * outer composable supplies the back handler by sending GoBackAction through the same onAction
 * callback. The content composable draws a top bar with a back arrow, a title and message, a
 * labelled switch, and a divider. Only the switch and the back arrow produce actions, and both
 * pass them up through onAction. No beacon work happens here.
 */
package com.solrino.presentation.ui.features.profilepage.screens.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.CommonHelpers
import app.compose.theme.AppUiUtils
import com.solrino.presentation.R
import com.solrino.presentation.model.action.GlobalAction
import com.solrino.presentation.model.action.GoBackAction
import com.solrino.presentation.model.action.StartVABeaconScanningAction
import com.solrino.presentation.model.action.StopBeaconDetection
import com.solrino.presentation.ui.designsystem.page.LocalPageContainerComponentSizes
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoColors
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoTypography
import com.solrino.presentation.ui.designsystem.theme.getTranslation
import com.solrino.presentation.ui.designsystem.view.topbar.TopBarActionView
import com.solrino.presentation.ui.designsystem.view.topbar.TopBarView

@Composable
fun IBeaconsSettingsScreenContent(
    modifier: Modifier = Modifier,
    onAction: (action: GlobalAction) -> Unit,
    onBackClicked: () -> Unit,
) {
    // The switch position is held only through remember in this composition. It starts as on
    // whenever the screen enters composition and is never loaded from or saved to anything else,
    // so it tracks the taps made here rather than any detection state held elsewhere.
    var enabled by remember { mutableStateOf(true) }
    Column(
        modifier=modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Only the navigation slot is filled, so the bar shows just the back arrow, and tapping it
        // calls onBackClicked.
        TopBarView(
            navigation={
                TopBarActionView(
                    icon=painterResource(R.drawable.ic_arrow_back),
                    onClick=onBackClicked,
                )
            },
        )
        AppUiUtils.addVerticalSpacer(24f)

        // Side margins come from the page container sizes composition local, with zero vertical
        // padding, so the text and switch line up with other pages.
        Column(
            modifier=Modifier
                .fillMaxWidth()
                .padding(LocalPageContainerComponentSizes.current.sideMargins, 0.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = getTranslation("settings.iBeacons.title"),
                color = AppUiUtils.getNeutralTextColor(LocalSolrinoColors.current),
                style = LocalSolrinoTypography.current.headline6,
            )
            AppUiUtils.addVerticalSpacer(8f)
            Text(
                text = getTranslation("settings.iBeacons.message"),
                color = AppUiUtils.getNeutralTextColor(LocalSolrinoColors.current),
                style = LocalSolrinoTypography.current.bodyMedium,
            )
            Spacer(modifier = Modifier.height(24.dp))
            Row(modifier=Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = getTranslation("settings.iBeacons.title"),
                    style = TextStyle(
                        color = AppUiUtils.getNeutralTextColor(LocalSolrinoColors.current),
                        fontSize = 14.sp,
                        fontFamily = FontFamily(Font(R.font.poppins_semi_bold)),
                        fontWeight = FontWeight(500),
                        lineHeight = 21.sp,
                    )
                )
                // The weighted spacer takes the leftover row width, pushing the switch to the
                // trailing edge whatever the label's length.
                Spacer(
                    Modifier
                        .weight(1f)
                        .width(8.dp))
                // The change callback ignores the new value Switch passes and decides from the
                // current enabled value. If it is on, it sends StopBeaconDetection; if it is off,
                // it sends a new StartVABeaconScanningAction. The action is chosen before enabled
                // flips, so it reflects the state before the tap. Starting from true, the first
                // tap sends StopBeaconDetection and sets enabled to false, and the second tap
                // sends a start action and sets it back to true.
                Switch(
                    checked = enabled,
                    onCheckedChange = {
                        val action = if (enabled) StopBeaconDetection else StartVABeaconScanningAction()
                        onAction(action)
                        enabled = !enabled
                    },
                    colors = SwitchDefaults.colors(
                        checkedThumbColor = LocalSolrinoColors.current.neutral.icon.colorIconInverse,
                        checkedTrackColor = CommonHelpers.getIconColor(LocalSolrinoColors.current),
                        uncheckedThumbColor = LocalSolrinoColors.current.neutral.icon.colorIconInverse,
                        uncheckedTrackColor = LocalSolrinoColors.current.neutral.icon.colorIconMedium,
                    ))
            }
            AppUiUtils.addVerticalSpacer(4f)
            // A one-pixel-thick full-width rule in the theme's border color closes off the switch
            // row.
            HorizontalDivider(
                modifier= Modifier.fillMaxWidth(),
                thickness=1.dp,
                color=CommonHelpers.getBorderColor(LocalSolrinoColors.current)
            )
        }
    }
}

/**
 * Entry point that maps the back arrow to GoBackAction, so callers handle navigation and beacon
 * start and stop through one action callback.
 */
@Composable
fun IBeaconsSettingsScreen(
    modifier: Modifier = Modifier,
    onAction: (action: GlobalAction) -> Unit,
) {
    IBeaconsSettingsScreenContent(
        modifier=modifier,
        onAction=onAction,
        onBackClicked={
            onAction(GoBackAction)
        },
    )
}
