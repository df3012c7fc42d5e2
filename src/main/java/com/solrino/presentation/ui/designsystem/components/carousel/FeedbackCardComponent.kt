/*
 * Renders a feedback prompt that turns into a thank-you message once the user votes. A remembered
 * boolean drives a Crossfade between two layouts: a title with thumbs-up and thumbs-down icons,
 * and a check icon with a thanks text. Tapping either icon first flips the flag and then forwards
 * the matching action from the view data to the caller's onAction. The caller only receives the
 * chosen action and never the answered state, which lives inside this composable.
 */
package com.solrino.presentation.ui.designsystem.components.carousel

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.solrino.presentation.R
import com.solrino.presentation.model.action.GlobalAction
import com.solrino.presentation.model.component.FeedbackCardComponentViewData
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoColors
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoTypography
import com.solrino.presentation.ui.designsystem.theme.getTranslation

@Composable
fun FeedbackCardComponent(
    modifier: Modifier = Modifier,
    component: FeedbackCardComponentViewData,
    onAction: (GlobalAction) -> Unit,
) {
    // Starts false, so the card opens on the voting layout. remember keeps it across
    // recompositions but not across leaving composition or recreation, since it is not saved
    // state. After either of those the prompt shows again.
    var answered by remember { mutableStateOf(false) }

    // The content lambda branches on isAnswered rather than reading answered. During the fade, the
    // outgoing frame then keeps drawing the layout for its own state, not the new one.
    Crossfade(targetState = answered, modifier = modifier, label = "") { isAnswered ->
        if (!isAnswered) {
            // Both branches use the same fill width, 32dp top padding and centering. The two
            // layouts therefore line up while they crossfade.
            Column(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(top = 32.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The title text comes from getTranslation with the "feedback.title" key, drawn in
                // white bodyMedium.
                Text(
                    color = LocalSolrinoColors.current.extendedPalette.white,
                    style = LocalSolrinoTypography.current.bodyMedium,
                    text = getTranslation("feedback.title"),
                )

                Spacer(modifier = Modifier.height(8.dp))

                // The two icons sit side by side from the start of the row, separated by the 20dp
                // spacer.
                Row(
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.Start,
                ) {
                    Icon(
                        painter = painterResource(R.drawable.ic_thumbs_up),
                        contentDescription = "",
                        modifier =
                            Modifier.clickable {
                                // The flag is set before the action is sent, so the card starts
                                // switching to the thanks layout whatever the caller does in
                                // response.
                                answered = true
                                onAction(component.like)
                            },
                        tint = LocalSolrinoColors.current.extendedPalette.white,
                    )

                    Spacer(modifier = Modifier.width(20.dp))

                    Icon(
                        painter = painterResource(R.drawable.ic_thumbs_down),
                        contentDescription = "",
                        modifier =
                            Modifier.clickable {
                                answered = true
                                // The same order as the like icon, but this sends the dislike
                                // action held in the view data.
                                onAction(component.dislike)
                            },
                        tint = LocalSolrinoColors.current.extendedPalette.white,
                    )
                }
            }
        } else {
            Column(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(top = 32.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The check icon heads the thanks layout, with the "feedback.thanks" text below
                // it.
                Icon(
                    painter = painterResource(R.drawable.ic_done_check_white),
                    contentDescription = "",
                    tint = LocalSolrinoColors.current.extendedPalette.white,
                )
                Spacer(modifier = Modifier.height(8.dp))

                Text(
                    color = LocalSolrinoColors.current.extendedPalette.white,
                    style = LocalSolrinoTypography.current.bodyMedium,
                    text = getTranslation("feedback.thanks"),
                )
            }
        }
    }
}
