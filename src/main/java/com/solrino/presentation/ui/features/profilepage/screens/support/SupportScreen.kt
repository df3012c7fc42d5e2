/*
 * Shows a support page with a top bar and back arrow, then a scrollable column with a translated
 * title, body text and an underlined email address. Tapping the address builds a mailto intent and
 * starts it from the current composition's context. Going back is handed to the caller through
 * onBackClicked, so the screen holds no state of its own.
 */
package com.solrino.presentation.ui.features.profilepage.screens.support

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import app.compose.theme.AppUiUtils
import com.solrino.presentation.R
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoColors
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoTypography
import com.solrino.presentation.ui.designsystem.theme.getTranslation
import com.solrino.presentation.ui.designsystem.view.topbar.TopBarActionView
import com.solrino.presentation.ui.designsystem.view.topbar.TopBarView

/**
 * The given modifier applies only to the outer column; the inner content column builds its own
 * modifier chain.
 */
@Composable
internal fun SupportScreen(
    modifier: Modifier = Modifier,
    onBackClicked: () -> Unit,
) {
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The top bar sits outside the scrolled column, so it stays fixed while the content below
        // it scrolls.
        TopBarView(
            navigation = {
                TopBarActionView(painterResource(R.drawable.ic_arrow_back)) {
                    onBackClicked()
                }
            },
        )

        // verticalScroll comes after padding, so the 16 dp padding scrolls along with the content.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp, vertical = 16.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = getTranslation("profile.support.title"),
                modifier = Modifier.fillMaxWidth(),
                style = LocalSolrinoTypography.current.headline5,
                color = AppUiUtils.getNeutralTextColor(LocalSolrinoColors.current),
            )
            Spacer(modifier = Modifier.height(16.dp))
            Text(
                text = getTranslation("profile.support.text"),
                style = LocalSolrinoTypography.current.bodyMedium,
                color = AppUiUtils.getNeutralTextColor(LocalSolrinoColors.current),
            )

            // The same translated string is both shown and placed after "mailto:", so whatever
            // that translation holds goes into the URI unchanged.
            val email = getTranslation("profile.support.email")
            // Read here in composable scope, because a CompositionLocal cannot be read inside the
            // non-composable click lambda.
            val context = LocalContext.current
            Text(
                text = email,
                modifier = Modifier.clickable {
                    // ACTION_SENDTO with a mailto URI resolves only to apps that handle that
                    // scheme.
                    Intent(Intent.ACTION_SENDTO).apply {
                        data = Uri.parse("mailto:$email")
                        try {
                            // If no activity resolves, startActivity throws
                            // ActivityNotFoundException; catching it keeps the tap from crashing
                            // the app.
                            context.startActivity(this)
                        } catch (e: ActivityNotFoundException) {
                            // No email app is installed, so there is nothing to open.
                        }
                    }
                },
                style = LocalSolrinoTypography.current.subtitleMedium.copy(
                    textDecoration = TextDecoration.Underline,
                ),
                color = AppUiUtils.getNeutralTextColor(LocalSolrinoColors.current),
            )
        }
    }
}
