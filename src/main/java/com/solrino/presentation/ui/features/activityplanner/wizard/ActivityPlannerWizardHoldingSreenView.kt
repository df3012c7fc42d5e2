/*
 * Shows a waiting screen with a centred title and spinner near the top, a tinted icon at the
 * bottom, and notifies the caller once when the screen first appears.
 */
package com.solrino.presentation.ui.features.activityplanner.wizard

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.solrino.presentation.R
import com.solrino.presentation.ui.designsystem.page.LocalPageContainerComponentSizes
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoColors
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoTypography
import com.solrino.presentation.ui.designsystem.theme.getTranslation
import app.compose.theme.AppUiUtils.getNeutralTextColor

/**
 * Both columns sit in one full-size Box, so they are drawn over each other, and each is placed
 * with its own alignment rather than stacked.
 */
@Composable
fun ActivityPlannerWizardHoldingScreenView (
    onPageDisplayed: () -> Unit,
) {
    Box(
        modifier = Modifier.fillMaxSize(),
    ) {
        Column(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .fillMaxSize()
                .padding(horizontal = LocalPageContainerComponentSizes.current.sideMargins),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A fixed 162dp gap pushes the title down from the top edge, whatever the screen
            // height.
            Spacer(modifier = Modifier.height(162.dp))
            Text(
                modifier = Modifier
                    .fillMaxWidth(),
                text = getTranslation("activity.loading.results.title"),
                textAlign = TextAlign.Center,
                color = getNeutralTextColor(LocalSolrinoColors.current),
                style = LocalSolrinoTypography.current.headline6
            )
            Spacer(modifier = Modifier.height(12.dp))
            // No progress value is passed, so the spinner keeps turning and shows no completion
            // level.
            CircularProgressIndicator()
        }
        // Aligned to BottomCenter without fillMaxSize, this column only wraps the icon, so the
        // icon stays at the bottom no matter how much space the upper column takes.
        Column(
            modifier = Modifier
                .align(Alignment.BottomCenter),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Icon(
                painter = painterResource(id = R.drawable.solrino_onboarding_icon),
                contentDescription = "", // decorative
                tint = getNeutralTextColor(LocalSolrinoColors.current),
            )
            // This spacer sits below the icon and leaves a 16dp gap between it and the bottom
            // edge.
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
    // Keyed on Unit, the effect runs once when this view enters composition and does not rerun on
    // recomposition. If the view leaves composition and comes back, the callback fires again.
    LaunchedEffect(Unit) {
        onPageDisplayed()
    }
}
