/*
 * Renders the settings page: a top bar with a back arrow, a translated title, and two menu
 * entries, for accessibility and language, each followed by a divider. The screen does no
 * navigation itself, and every click is passed straight to the caller's lambdas. The view model is
 * used only to report a screen-view analytics event when the composable enters composition.
 */
package com.solrino.presentation.ui.features.profilepage.screens.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.solrino.presentation.R
import com.solrino.presentation.ui.analytics.AnalyticScreen
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoColors
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoTypography
import com.solrino.presentation.ui.designsystem.theme.getTranslation
import com.solrino.presentation.ui.designsystem.view.topbar.TopBarActionView
import com.solrino.presentation.ui.designsystem.view.topbar.TopBarView
import com.solrino.presentation.ui.features.profilepage.composables.MenuItem
import com.solrino.presentation.viewmodel.SettingsViewModel

/**
 * The model defaults to the Hilt-scoped instance, so callers normally pass only the modifier and
 * the four click callbacks.
 */
@Composable
fun SettingsScreen(
    modifier: Modifier = Modifier,
    model: SettingsViewModel = hiltViewModel(),
    onBackClicked: () -> Unit,
    onNotificationClicked: () -> Unit,
    onAccessibilityClicked: () -> Unit,
    onLanguageClicked: () -> Unit
) {

    // The caller's modifier goes on this outer column only, and the inner elements build fresh
    // modifiers.
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
    ) {
        TopBarView(
            navigation = {
                TopBarActionView(
                    icon = painterResource(R.drawable.ic_arrow_back),
                    onClick = onBackClicked
                )
            }
        )
        // weight(1f) lets this column fill whatever height the top bar leaves, and it is only
        // available because the parent is a Column.
        Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.Top) {
            Spacer(modifier = Modifier.height(16.dp))
            Text(
                text = getTranslation("settings.title"),
                style = LocalSolrinoTypography.current.headline5,
                color = LocalSolrinoColors.current.neutral.text.colorText,
                modifier = Modifier.padding(horizontal = 24.dp)
            )
            Spacer(modifier = Modifier.height(8.dp))
            MenuItem(
                text = getTranslation("profile.accesibility.title"),
                iconPainter = painterResource(R.drawable.ic_appearance),
                onClicked = onAccessibilityClicked
            )
            // The padding comes after fillMaxWidth, so the visible line is the parent width minus
            // 24dp on each side, matching the title's inset.
            Divider(
                thickness = 1.dp,
                color = LocalSolrinoColors.current.neutral.border.colorBorder,
                modifier = Modifier
                    .fillMaxWidth() // Ensures the divider takes the full width of the parent
                    .padding(horizontal = 24.dp)
            )
            MenuItem(
                text = getTranslation("profile.language.title"),
                iconPainter = painterResource(R.drawable.ic_language),
                onClicked = onLanguageClicked
            )
            Divider(
                thickness = 1.dp,
                color = LocalSolrinoColors.current.neutral.border.colorBorder,
                modifier = Modifier
                    .fillMaxWidth() // Ensures the divider takes the full width of the parent
                    .padding(horizontal = 24.dp)
            )
        }

    }

    // The Unit key never changes, so tracking fires once each time the screen enters composition,
    // not on every recomposition.
    LaunchedEffect(Unit) {
        model.onTrackScreen(screen = AnalyticScreen.SettingsScreen)
    }
}
