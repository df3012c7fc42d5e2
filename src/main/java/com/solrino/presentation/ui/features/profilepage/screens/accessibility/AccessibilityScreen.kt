/*
 * Shows the profile accessibility page, where the user picks an app theme. AccessibilityScreen
 * observes the Hilt-provided view model's state and, once it is Loaded, hands it to
 * AccessibilityContent, which lays out a back bar, translated headings and a theme selector. Theme
 * choices go straight back to the view model, and the selector shows a new choice only after the
 * view model publishes a new Loaded state.
 */
package com.solrino.presentation.ui.features.profilepage.screens.accessibility

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.solrino.presentation.R
import com.solrino.presentation.ui.analytics.AnalyticScreen
import com.solrino.presentation.ui.designsystem.page.LocalPageContainerComponentSizes
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoColors
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoTypography
import com.solrino.presentation.ui.designsystem.theme.getTranslation
import com.solrino.presentation.ui.designsystem.view.theme.ThemeSelectorView
import com.solrino.presentation.ui.designsystem.view.topbar.TopBarActionView
import com.solrino.presentation.ui.designsystem.view.topbar.TopBarView
import app.compose.theme.AppUiUtils

@Composable
fun AccessibilityScreen(
    viewModel: AccessibilityViewModel = hiltViewModel(),
    onBackClicked: () -> Unit,
) {
    // collectAsState subscribes to the view model's state, so each new value recomposes this
    // screen with the latest Loaded or Loading.
    when (val state = viewModel.state.collectAsState().value) {
        is AccessibilityState.Loaded -> {
            AccessibilityContent(
                modifier = Modifier,
                loaded = state,
                onThemeSelected = viewModel::onThemeSelected,
                onBackClicked = onBackClicked,
            )
        }
        // Nothing is drawn while loading, so the page stays blank until the first Loaded value
        // arrives.
        AccessibilityState.Loading -> {
        }
    }
    // Keyed on Unit, the effect runs once when the screen enters composition rather than on every
    // recomposition, so the screen view is tracked once per visit even as the state changes.
    LaunchedEffect(key1 = Unit, block = {
        viewModel.onTrackScreen(AnalyticScreen.AccessibilityScreen)
    })
}

@Composable
private fun AccessibilityContent(
    modifier: Modifier = Modifier,
    loaded: AccessibilityState.Loaded,
    onThemeSelected: (SelectedTheme) -> Unit,
    onBackClicked: () -> Unit,
) {
    // Rebuilt whenever a Loaded with a different theme arrives, because remember compares the data
    // class by value; nothing here writes to it, so it mirrors the latest state.
    val theme = remember(loaded) {
        mutableStateOf(loaded.theme)
    }
    // Sends the system back gesture to the same callback as the top bar arrow, so both ways of
    // leaving behave alike.
    BackHandler {
        onBackClicked.invoke()
    }
    Column(
        modifier = modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        TopBarView(
            navigation = {
                TopBarActionView(
                    icon = painterResource(id = R.drawable.ic_arrow_back),
                    onClick = onBackClicked,
                )
            },
        )
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            "profile.accesibility.title".getTranslation(),
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = 24.dp,
                    vertical = 0.dp,
                ),
            color = AppUiUtils.getNeutralTextColor(LocalSolrinoColors.current),
            style = LocalSolrinoTypography.current.headline5,
        )
        Spacer(modifier = Modifier.height(32.dp))
        Text(
            "profile.accesibility.theme".getTranslation(),
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = 24.dp,
                    vertical = 0.dp,
                ),
            color = AppUiUtils.getNeutralTextColor(LocalSolrinoColors.current),
            style = LocalSolrinoTypography.current.headline6,
        )
        // size sets both width and height to 16dp; inside the Column only the height adds vertical
        // space.
        Spacer(modifier = Modifier.size(16.dp))
        // Uses the page container's side margins rather than the fixed 24dp padding of the
        // headings above.
        ThemeSelectorView(
            selectedTheme = theme.value,
            onThemeSelected = onThemeSelected,
            modifier = Modifier
                .padding(
                    horizontal = LocalPageContainerComponentSizes.current.sideMargins,
                    vertical = 0.dp,
                ),
        )
    }
}
