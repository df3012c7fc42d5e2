/*
 * Builds the legal page of the profile section: a top bar with a back arrow, a translated heading,
 * and two menu entries for the privacy policy and the terms and conditions, separated by dividers.
 * LegalScreen passes the caller's callbacks straight into LegalContent, except for the takeover
 * tap, which goes to the view model. LegalNavigation listens to the view model's actions and turns
 * NavigateToVenueTakeOver into a call to the caller's navigation lambda. The view model instance
 * is the only link between the content and the navigation handling.
 */
package com.solrino.presentation.ui.features.profilepage.screens.legal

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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.compose.CommonHelpers
import app.compose.theme.AppUiUtils
import com.solrino.presentation.R
import com.solrino.presentation.ui.designsystem.theme.getTranslation
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoColors as localSolrinoColors
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoTypography as localSolrinoTypography
import com.solrino.presentation.ui.designsystem.view.topbar.TopBarActionView
import com.solrino.presentation.ui.designsystem.view.topbar.TopBarView
import com.solrino.presentation.ui.features.player.utils.clickableWithoutRipple
import com.solrino.presentation.ui.features.profilepage.composables.MenuItem

/**
 * This layout holds no state of its own, and every tap leaves it through one of the four lambdas,
 * so previews or tests can drive it without a view model.
 */
@Composable
private fun LegalContent(
    modifier: Modifier = Modifier,
    onBackClicked: () -> Unit,
    onPrivacyPolicyClicked: () -> Unit,
    onTermsAndConditionsClicked: () -> Unit,
    onTakeoverClicked: () -> Unit,
) {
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
        // A weight of 1 makes this inner column take all the height left below the top bar, which
        // gives the trailing weighted spacer room to stretch to the bottom.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Spacer(modifier = Modifier.height(16.dp))
            Text(
                text = "profile.overlaymenu.legal".getTranslation(),
                modifier = Modifier.padding(horizontal = 24.dp),
                color = AppUiUtils.getNeutralTextColor(
                    localSolrinoColors.current,
                ),
                style = localSolrinoTypography.current.headline5,
            )
            Spacer(modifier = Modifier.height(8.dp))
            MenuItem(
                text = "profile.privacyPolicy.title".getTranslation(),
                iconPainter = painterResource(id = R.drawable.ic_legal),
                onClicked = onPrivacyPolicyClicked,
            )
            Divider(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp),
                color = CommonHelpers.getBorderColor(
                    localSolrinoColors.current,
                ),
                thickness = 1.dp,
            )
            MenuItem(
                text = "profile.termsConditions.title".getTranslation(),
                iconPainter = painterResource(id = R.drawable.ic_legal),
                onClicked = onTermsAndConditionsClicked,
            )
            Divider(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp),
                color = CommonHelpers.getBorderColor(
                    localSolrinoColors.current,
                ),
                thickness = 1.dp,
            )
            // Invisible area filling the remaining space; tapping it opens the venue takeover
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .clickableWithoutRipple(onClick = onTakeoverClicked),
            )
        }
    }
}

@Composable
private fun LegalNavigation(
    viewModel: LegalViewModel,
    navigateToVenueTakeOver: () -> Unit,
) {
    // The constant key starts the collector once, when LegalNavigation enters composition, and
    // keeps it running across recompositions; the collection is cancelled when the screen leaves
    // composition.
    LaunchedEffect(key1 = true) {
        // The collect call suspends for as long as the stream stays open and handles each action
        // in the order it arrives.
        viewModel.action.collect { action ->
            when (action) {
                LegalViewModel.LegalAction.NavigateToVenueTakeOver -> navigateToVenueTakeOver()
            }
        }
    }
}

/**
 * This is the public entry point; the default hiltViewModel() obtains the view model from the
 * nearest ViewModelStoreOwner, and callers can pass their own instance instead.
 */
@Composable
fun LegalScreen(
    modifier: Modifier = Modifier,
    viewModel: LegalViewModel = hiltViewModel(),
    onBackClicked: () -> Unit,
    onPrivacyPolicyClicked: () -> Unit,
    onTermsAndConditionsClicked: () -> Unit,
    navigateToVenueTakeOver: () -> Unit,
) {
    // Back, privacy and terms taps go straight to the caller, while the takeover tap calls the
    // view model's onTakeOverClicked; navigation happens only if the view model then emits
    // NavigateToVenueTakeOver.
    LegalContent(
        modifier = modifier,
        onBackClicked = onBackClicked,
        onPrivacyPolicyClicked = onPrivacyPolicyClicked,
        onTermsAndConditionsClicked = onTermsAndConditionsClicked,
        onTakeoverClicked = viewModel::onTakeOverClicked,
    )
    // This is placed in the same composition as the content, so the action collector runs exactly
    // as long as the screen is shown.
    LegalNavigation(
        viewModel = viewModel,
        navigateToVenueTakeOver = navigateToVenueTakeOver,
    )
}
