/*
 * Shows an accessibility screen where the user picks a font scale. FontSizeScreen reads the
 * current scale from FontSizeViewModel as observed state and renders a top bar with a back action,
 * then either a progress spinner or the selector content. FontSizeSelectorContent is stateless: it
 * draws a translated title and subtitle above FontSizeSelectorView and passes each user choice
 * back up through two callbacks. Those callbacks feed the chosen scale and its step index into the
 * view model, whose updated state then flows back down to redraw the selector.
 */
package com.solrino.presentation.ui.features.profilepage.screens.accessibility

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel

import app.compose.theme.AppUiUtils
import com.solrino.presentation.R
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoColors
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoTypography
import com.solrino.presentation.ui.designsystem.theme.getTranslation
import com.solrino.presentation.ui.designsystem.view.fontsize.FontSizeSelectorView
import com.solrino.presentation.ui.designsystem.view.topbar.TopBarActionView
import com.solrino.presentation.ui.designsystem.view.topbar.TopBarView

/**
 * The view model defaults to a Hilt-provided instance, so callers usually pass only onBackClicked,
 * which the back arrow invokes directly.
 */
@Composable
fun FontSizeScreen(
    viewModel: FontSizeViewModel = hiltViewModel(),
    onBackClicked: () -> Unit,
) {

    // collectAsState makes the screen recompose whenever the view model publishes a new font scale
    // state.
    val state by viewModel.selectedFontScale.collectAsState()

    Column(
        modifier = Modifier.fillMaxWidth(),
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


        // Any state that is neither Loading nor Loaded leaves only the top bar on screen.
        if (state == SelectedFontScaleState.Loading) {
            Box(
                modifier = Modifier.wrapContentSize(),
                contentAlignment = Alignment.TopStart) {
                CircularProgressIndicator()
            }
        } else if (state is SelectedFontScaleState.Loaded) {
            // The explicit cast is needed because Kotlin cannot smart-cast a delegated property
            // like state after the preceding is-check.
            FontSizeSelectorContent(
                selectedFontSize = (state as SelectedFontScaleState.Loaded).selectedFontScale,
                onValueChanged = { size ->
                    viewModel.onFontScaleSelected(size)
                },
                onStepChanged = { step ->
                    viewModel.onStepChanged(step)
                }
            )
        }
    }

    LaunchedEffect(key1 = Unit) {

    }
}

/**
 * Holds no state of its own, so the highlighted choice comes only from selectedFontSize and
 * changes only when the caller passes a new value.
 */
@Composable
private fun FontSizeSelectorContent(
    selectedFontSize: Float,
    onValueChanged: (value: Float) -> Unit,
    onStepChanged: (step: Int) -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        Text(
            text = getTranslation("settings.font.title"),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp),
            color = AppUiUtils.getNeutralTextColor(LocalSolrinoColors.current),
            style = LocalSolrinoTypography.current.headline5
        )

        Spacer(modifier = Modifier.height(4.dp))

        Text(
            text = getTranslation("settings.font.subtitle"),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp),
            color = AppUiUtils.getNeutralTextMediumColor(LocalSolrinoColors.current),
            style = LocalSolrinoTypography.current.bodyMedium
        )

        Spacer(modifier = Modifier.height(16.dp))

        // Each selection reports both a step index and a font size; the size is forwarded first,
        // so onValueChanged runs before onStepChanged for the same pick.
        FontSizeSelectorView(
            selectedFontSize = selectedFontSize,
            onFontSizeSelected = { step, fontSize ->
                onValueChanged.invoke(fontSize)
                onStepChanged.invoke(step)
            },
            modifier = Modifier.padding(horizontal = 24.dp),
        )
    }
}
