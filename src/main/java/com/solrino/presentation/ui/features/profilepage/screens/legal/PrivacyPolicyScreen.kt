/*
 * Shows a full-screen privacy policy page: a top bar with a back arrow, then a scrolling heading
 * and body whose text comes from translation keys. The back arrow only passes taps to
 * onBackClicked, so the caller chooses where to go. The only state the screen keeps is its scroll
 * position.
 */
package com.solrino.presentation.ui.features.profilepage.screens.legal

import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.compose.theme.AppUiUtils
import com.solrino.presentation.R
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoColors
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoTypography
import com.solrino.presentation.ui.designsystem.theme.getTranslation
import com.solrino.presentation.ui.designsystem.view.topbar.TopBarActionView
import com.solrino.presentation.ui.designsystem.view.topbar.TopBarView

@Composable
fun PrivacyPolicyScreen(
    modifier: Modifier = Modifier,
    onBackClicked: () -> Unit
) {
    // The outer column fills the given space, so the weighted inner column below has a fixed
    // height left to share after the top bar measures itself.
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TopBarView(
            navigation = {
                TopBarActionView(
                    icon = painterResource(id = R.drawable.ic_arrow_back),
                    onClick = onBackClicked
                )
            }
        )
        // weight(1f) hands this column all height left under the top bar. Only the text scrolls
        // while the bar stays pinned. Without that bound, verticalScroll would have no fixed
        // viewport.
        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(modifier = Modifier.height(16.dp))
            // The heading has no fillMaxWidth, so it is only as wide as its text and starts 16dp
            // in from the left edge.
            Text(
                text = getTranslation("profile.privacyPolicy.title"),
                modifier = Modifier
                    .padding(
                        horizontal = 16.dp,
                        vertical = 0.dp
                    ),
                color = AppUiUtils.getNeutralTextColor(LocalSolrinoColors.current),
                style = LocalSolrinoTypography.current.headline5
            )
            Spacer(modifier = Modifier.height(16.dp))
            // The body fills the width less 16dp on each side, so long text wraps inside that
            // inset and adds to the scrollable height.
            Text(
                text = getTranslation("profile.privacyPolicy.text"),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = 16.dp,
                        vertical = 0.dp
                    ),
                color = AppUiUtils.getNeutralTextColor(LocalSolrinoColors.current),
                style = LocalSolrinoTypography.current.bodyMedium
            )
        }
    }
}
