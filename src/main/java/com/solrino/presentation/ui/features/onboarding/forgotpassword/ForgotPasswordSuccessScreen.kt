/*
 * Displays the confirmation after a password reset request: a back-arrow top bar, an illustration,
 * a translated title and message, and a continue button. Both clicks are wired to the view model
 * rather than to the caller. The caller's onBackClicked and onContinueClicked run only when the
 * matching action arrives on the view model's action flow. That flow is collected in a
 * LaunchedEffect for as long as the screen stays composed.
 */
package com.solrino.presentation.ui.features.onboarding.forgotpassword

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.compose.theme.AppUiUtils
import com.solrino.presentation.R
import com.solrino.presentation.model.type.ButtonTypeViewData
import com.solrino.presentation.model.type.ComponentSizeTypeViewData
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoColors
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoTypography
import com.solrino.presentation.ui.designsystem.theme.getTranslation
import com.solrino.presentation.ui.designsystem.view.button.ButtonView
import com.solrino.presentation.ui.designsystem.view.topbar.TopBarActionView
import com.solrino.presentation.ui.designsystem.view.topbar.TopBarView

// region FORGOT PASSWORD PAGE CONTENT
@Composable
private fun ForgotPasswordPageContent(
    onBackClicked: () -> Unit,
    onContinueClicked: () -> Unit
) {
    // The outer column holds the top bar without padding so it spans the full width; only the
    // inner column below gets horizontal padding.
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TopBarView(
            navigation = {
                TopBarActionView(
                    icon = painterResource(R.drawable.ic_arrow_back),
                    onClick = onBackClicked
                )
            }
        )

        // This sets the gap below the top bar; the later spacers put 16, 8 and 24 dp between the
        // image, title, message and button.
        Spacer(modifier = Modifier.height(24.dp))

        Column(
            modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // A null content description marks the illustration as decorative, so accessibility
            // services skip it.
            Image(
                painter = painterResource(R.drawable.ic_forgot_password_check_email),
                contentDescription = null
            )

            Spacer(modifier = Modifier.height(16.dp))

            Text(
                text = getTranslation("signin.resetpassword.alert.title"),
                color = AppUiUtils.getNeutralTextColor(LocalSolrinoColors.current),
                style = LocalSolrinoTypography.current.headline5
            )

            Spacer(modifier = Modifier.height(8.dp))

            Text(
                text = getTranslation("signin.resetpassword.alert.message"),
                color = AppUiUtils.getNeutralTextMediumColor(LocalSolrinoColors.current),
                style = LocalSolrinoTypography.current.bodyMedium
            )

            Spacer(modifier = Modifier.height(24.dp))

            ButtonView(
                size = ComponentSizeTypeViewData.LARGE,
                type = ButtonTypeViewData.PRIMARY,
                text = getTranslation("generic.continue.capitalized"),
                onClick = onContinueClicked
            )
        }
    }
}
// endregion

@Composable
fun ForgotPasswordSuccessScreen(
    model: ForgotPasswordSuccessScreenViewModel = hiltViewModel(),
    onContinueClicked: () -> Unit,
    onBackClicked: () -> Unit
) {
    // Clicks go to the view model, not to the caller's lambdas, so navigation happens only through
    // the action collector below.
    ForgotPasswordPageContent(
        onBackClicked = model::onBackClicked,
        onContinueClicked = model::onContinueClicked
    )

    // Forward the view model's navigation actions to the caller
    LaunchedEffect(true) {
        // collect suspends for the life of the effect. Because the key is the constant true, the
        // effect starts once when the screen enters composition, is not restarted on
        // recomposition, and is cancelled when the screen leaves.
        model.action
            .collect { action ->
                when (action) {
                    // Each action object maps to exactly one caller callback, so a new action type
                    // would need its own branch here.
                    ForgotPasswordSuccessScreenAction.OnBackClicked -> {
                        onBackClicked()
                    }
                    ForgotPasswordSuccessScreenAction.OnContinueClicked -> {
                        onContinueClicked()
                    }
                }

            }
    }
}
