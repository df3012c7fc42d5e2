/*
 * Renders the host section of a card from view data that is either a single host or several hosts.
 * For a single host, an avatar and a two-style text sit side by side and both forward the same
 * action. For several hosts, the text sits above a row of avatars: each avatar sends its own
 * host's action, while the text sends a separate text action. Every click goes to the caller
 * through onAction as a GlobalAction and is not handled here. The text comes from an
 * annotated-string helper that must run during composition because it reads the theme colors.
 */
package com.solrino.presentation.ui.designsystem.components.card

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.CommonHelpers
import app.compose.theme.AppUiUtils
import com.solrino.presentation.model.action.GlobalAction
import com.solrino.presentation.model.component.HostPartOfCardComponentViewData
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoColors
import com.solrino.presentation.ui.designsystem.theme.typography.Poppins as poppins
import com.solrino.presentation.ui.designsystem.view.avatar.HostAvatarView

@Composable
fun HostPartOfCardComponent(
    modifier: Modifier = Modifier,
    component: HostPartOfCardComponentViewData,
    onAction: (GlobalAction) -> Unit,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Each branch gets the smart-cast subtype. Single exposes image and action, while Multiple
        // exposes hosts and textAction.
        when (component) {
            is HostPartOfCardComponentViewData.Single -> {
                // The avatar and the text below both send component.action, so tapping either one
                // has the same effect.
                HostAvatarView(
                    component.image,
                    onClick = {
                        onAction(component.action)
                    },
                )
                // This is the 16 dp gap between the avatar and the text in the single-host layout.
                Spacer(modifier = Modifier.width(16.dp))
                HostCardCustomText(
                    data = component,
                    onClick = {
                        onAction(component.action)
                    },
                )
            }

            is HostPartOfCardComponentViewData.Multiple -> {
                // fillMaxSize makes the column take the space the outer row gives it, so the text
                // and the avatar row stack vertically.
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // The 8 dp start padding is applied only in the multiple-host layout.
                    HostCardCustomText(
                        modifier = Modifier
                            .padding(start = 8.dp),
                        data = component,
                        onClick = {
                            onAction(component.textAction)
                        },
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                    Row(
                        modifier = Modifier,
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top,
                    ) {
                        // An empty hosts list draws no avatars and no spacers, leaving only the
                        // text above an empty row.
                        component.hosts.forEachIndexed { index, hostItem ->
                            HostAvatarView(hostItem.image, onClick = { onAction(hostItem.action) })
                            // The spacer is skipped after the last host, so it appears only
                            // between avatars. With 3 hosts, indices 0 and 1 add a spacer and
                            // index 2 does not, giving two gaps.
                            if (index != component.hosts.size - 1) CommonHelpers.addHorizontalSpacer(4f, Modifier)
                        }
                    }
                }
            }
        }
    }
}

/**
 * This is composable only because it reads LocalSolrinoColors.current, so it can be called only
 * during composition.
 */
@Composable
private fun buildCustomAnnotatedString(header: String, subtitle: String): AnnotatedString =
    buildAnnotatedString {
        // The header and subtitle share color, size, font and letter spacing; they differ only in
        // weight and underline.
        withStyle(
            style = SpanStyle(
                color = AppUiUtils.getNeutralTextColor(LocalSolrinoColors.current),
                fontSize = 16.sp,
                fontWeight = FontWeight.W500,
                fontFamily = poppins,
                letterSpacing = 0.5.sp,
            ),
        ) {
            append(header)
            // The separating space is appended inside the header style, so it is not underlined
            // with the subtitle.
            append(" ")
        }

        withStyle(
            style = SpanStyle(
                color = AppUiUtils.getNeutralTextColor(LocalSolrinoColors.current),
                fontSize = 16.sp,
                fontWeight = FontWeight.W700,
                fontFamily = poppins,
                letterSpacing = 0.5.sp,
                textDecoration = TextDecoration.Underline,
            ),
        ) {
            // The subtitle is drawn bold and underlined.
            append(subtitle)
        }
    }

/**
 * Only header and subtitle are read from the base type, so both subtypes must supply them.
 */
@Composable
private fun HostCardCustomText(
    modifier: Modifier = Modifier,
    data: HostPartOfCardComponentViewData,
    onClick: () -> Unit,
) {
    // The whole text is one click target covering both the header and the subtitle. Text longer
    // than two lines is cut off at the second line.
    Text(
        modifier = modifier
            .clickable(onClick = onClick),
        text = buildCustomAnnotatedString(data.header, data.subtitle),
        maxLines = 2,
    )
}
