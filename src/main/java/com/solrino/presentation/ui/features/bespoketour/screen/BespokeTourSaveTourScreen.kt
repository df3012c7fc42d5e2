/*
 * Renders one step of a stepped flow that collects an optional email address. Top to bottom it
 * shows a progress top bar with back navigation, an illustration, a translated title and subtitle,
 * a labelled email field and a disclaimer, with a round next button pinned to the bottom-right
 * corner. The typed text is held only in local state and leaves the screen through onEmailEntered,
 * which both the keyboard Done action and the button call. Nothing here validates or stores the
 * address, so the caller receives the string exactly as typed, including an empty one.
 */
package com.solrino.presentation.ui.features.bespoketour.screen

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.FloatingActionButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import app.compose.theme.AppUiUtils
import com.solrino.presentation.R
import com.solrino.presentation.ui.designsystem.page.LocalPageContainerComponentSizes
import com.solrino.presentation.ui.designsystem.page.topbar.StepsProgressTopBar
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoColors
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoTypography
import com.solrino.presentation.ui.designsystem.theme.getTranslation
import com.solrino.presentation.ui.designsystem.view.input.TextFieldViewLayout

/**
 * progressBarCurrentState and progressLastState are passed unchanged to the top bar as currentStep
 * and stepsAmount, and onBackClicked is wired only to that bar.
 */
@Composable
fun BespokeTourSaveTourScreenView(
    modifier: Modifier,
    progressBarCurrentState: Int,
    progressLastState: Int,
    onEmailEntered: (String) -> Unit,
    onSkipClicked: () -> Unit,
    onBackClicked: () -> Unit
) {

    // The text starts empty and survives recompositions. Because it uses remember rather than
    // rememberSaveable, it resets to empty if the screen leaves composition or the activity is
    // recreated.
    var userEmail by remember { mutableStateOf("") }

    // The Box lets the button overlay the column. The column is declared first, so the button is
    // drawn above it where they overlap.
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        // The side margin comes from the page container composition local. The same value is read
        // again for the button's end padding, so the button's right edge lines up with the
        // content.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = LocalPageContainerComponentSizes.current.sideMargins),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Spacer(modifier = Modifier.height(32.dp))
            StepsProgressTopBar(
                modifier = Modifier,
                currentStep = progressBarCurrentState,
                stepsAmount = progressLastState,
                onBackClicked = onBackClicked,
                leftIcon = R.drawable.ic_chevron_left
            )
            Spacer(modifier = Modifier.height(32.dp))
            Image(
                painter = painterResource(id = R.drawable.bespoke_email_illustration),
                contentDescription = null
            )
            Spacer(modifier = Modifier.height(24.dp))
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = getTranslation("bespoketour.screen.email.title"),
                color = AppUiUtils.getNeutralTextColor(LocalSolrinoColors.current),
                style = LocalSolrinoTypography.current.headline6,
                textAlign = TextAlign.Start
            )
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = getTranslation("bespoketour.screen.email.subtitle"),
                color = AppUiUtils.getNeutralTextColor(LocalSolrinoColors.current),
                style = LocalSolrinoTypography.current.bodyMedium,
                textAlign = TextAlign.Start
            )
            Spacer(modifier = Modifier.height(24.dp))
            // This label is indented 8 dp, unlike the other texts, so it sits slightly inside the
            // field below it.
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 8.dp),
                text = "Email address (optional)",
                color = AppUiUtils.getNeutralTextColor(LocalSolrinoColors.current),
                style = LocalSolrinoTypography.current.bodySmall,
                textAlign = TextAlign.Start
            )
            Spacer(modifier = Modifier.height(4.dp))
            // Each keystroke writes into userEmail, and the field then recomposes with that value.
            // If onValueChanged did not update the state, the field would keep showing the old
            // text. The Email keyboard type only changes the keyboard layout and does not check
            // the input.
            TextFieldViewLayout(
                modifier = Modifier.fillMaxWidth(),
                value = userEmail,
                hint = getTranslation("bespoketour.screen.email.placeholder"),
                onValueChanged = { userEmail = it },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
                keyboardActions = KeyboardActions(
                    onDone = { onEmailEntered(userEmail) }
                )
            )
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = getTranslation("bespoketour.screen.email.disclaimer"),
                color = AppUiUtils.getNeutralTextMediumColor(LocalSolrinoColors.current),
                style = LocalSolrinoTypography.current.bodySmall,
                textAlign = TextAlign.Start
            )
        }
        val sideMargins = LocalPageContainerComponentSizes.current.sideMargins
        // The click lambda reads userEmail at click time, so it sends the latest typed text, the
        // same string the Done action sends. All four elevation values are 0 dp, so the button
        // shows no shadow in its default, pressed, hovered or focused states.
        FloatingActionButton(
            onClick = { onEmailEntered(userEmail) },
            modifier = Modifier
                .padding(
                    top = 12.dp,
                    end = sideMargins,
                    bottom = 8.dp
                )
                .align(Alignment.BottomEnd)
                .size(64.dp),
            backgroundColor = AppUiUtils.getNeutralTextColor(LocalSolrinoColors.current),
            elevation = FloatingActionButtonDefaults.elevation(
                0.dp,
                0.dp,
                0.dp,
                0.dp
            )
        ) {
            // The icon is tinted with the neutral background colour so that it contrasts with the
            // button's fill, which uses the neutral text colour.
            Icon(
                painter = painterResource(id = R.drawable.ic_chevron_right),
                contentDescription = "Next",
                tint = AppUiUtils.getNeutralBackgroundColor(LocalSolrinoColors.current)
            )
        }
    }
}
