/*
 * Draws a welcome screen as stacked layers in one Box: a cropped background image, a black
 * vertical gradient, then a column holding an optional logo, a centered title and subtitle, and
 * one or two buttons. Later children of the Box draw over earlier ones, so the content column sits
 * above the gradient and the image. Button taps are not handled here. Every ButtonComponent gets
 * the same onAction callback, which passes GlobalAction values up to the caller.
 */
package com.solrino.presentation.ui.designsystem.components.welcome

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.solrino.presentation.model.action.GlobalAction
import com.solrino.presentation.model.component.WelcomeScreenComponentViewData
import com.solrino.presentation.ui.designsystem.components.button.ButtonComponent
import com.solrino.presentation.ui.designsystem.page.PageContainerSpecs
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoColors
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoTypography

/**
 * The caller's modifier is applied first. Then the width fills its parent and the height is fixed
 * to pageContainerSpecs.screenHeight, which every layer below fills.
 */
@Composable
fun WelcomeScreenComponent(
    modifier: Modifier = Modifier,
    pageContainerSpecs: PageContainerSpecs,
    component: WelcomeScreenComponentViewData,
    onAction: (GlobalAction) -> Unit,
) {
    // Background Image
    Box(
        modifier =
            modifier
                .fillMaxWidth()
                .height(pageContainerSpecs.screenHeight),
        contentAlignment = Alignment.TopStart,
    ) {
        // The safe call passes a null model when background is absent. Crop scales the image to
        // cover the whole box and trims what overflows. The gradient drawn over it is clear at the
        // top and bottom and reaches 80% black at 60% of the height.
        AsyncImage(
            model = component.background?.url,
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop,
        )

        // Gradient overlay
        Box(
            modifier =
                Modifier
                    .background(
                        brush =
                            Brush.verticalGradient(
                                colorStops =
                                    arrayOf(
                                        0f to Color(0xFF000000).copy(alpha = 0f),
                                        0.6f to Color(0xFF000000).copy(alpha = 0.8f),
                                        1f to Color(0xFF000000).copy(alpha = 0f),
                                    ),
                            ),
                    )
                    .fillMaxSize(),
        )

        // systemBarsPadding keeps the text and buttons clear of the status and navigation bars,
        // with a further 24dp on each side.
        Column(
            modifier =
                Modifier
                    .fillMaxSize()
                    .systemBarsPadding()
                    .padding(horizontal = 24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // weight(1f) gives this box all the height left after the text, spacers and buttons
            // are measured, so those sit at the bottom. Bias -0.65 places the logo high. With
            // 400dp free and a 100dp logo, the top offset is 150 × 0.35 = 52.5dp.
            Box(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .weight(1f),
                contentAlignment = BiasAlignment(0f, -0.65f),
            ) {
                // Without a logo this box stays empty but keeps its weighted space, so the layout
                // below does not move.
                component.logo?.let {
                    // With no size modifier, the logo is sized by its own content within the box.
                    AsyncImage(
                        model = it.url,
                        contentDescription = null,
                        contentScale = ContentScale.Crop,
                    )
                }
            }
            // Title
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = component.title,
                style = LocalSolrinoTypography.current.headline4,
                color = LocalSolrinoColors.current.neutral.text.colorText,
                textAlign = TextAlign.Center,
            )

            Spacer(modifier = Modifier.height(12.dp))

            // Subtitle
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = component.subtitle,
                style = LocalSolrinoTypography.current.bodyMedium,
                color = LocalSolrinoColors.current.neutral.text.colorText,
                textAlign = TextAlign.Center,
            )

            // This is a larger gap than the 12dp between title and subtitle, which sets the
            // buttons apart from the text.
            Spacer(modifier = Modifier.height(48.dp))

            // Action Buttons
            ButtonComponent(
                component = component.button1,
                onAction = onAction,
            )

            // The spacer is inside the let, so no gap is left under the first button when there is
            // no second one.
            component.button2?.let {
                Spacer(modifier = Modifier.height(16.dp))
                ButtonComponent(
                    component = it,
                    onAction = onAction,
                )
            }
        }
    }
}
