/*
 * Renders a full-width promotional banner card. A background image fills a fixed portrait aspect
 * ratio, a gradient darkens it toward the bottom, and a title, body text and outlined
 * call-to-action button sit stacked at the bottom. Margins come from
 * LocalPageContainerComponentSizes, and colors and text styles from the theme locals. Button taps
 * and impression analytics both go out through the single onAction callback, so the caller gets
 * both kinds of GlobalAction from one entry point.
 */
package com.solrino.presentation.ui.designsystem.components.banner

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.Spacer

import coil.compose.AsyncImage

import com.solrino.presentation.model.action.AnalyticAction
import com.solrino.presentation.model.action.GlobalAction
import com.solrino.presentation.model.component.BannerLargeDefaultViewData
import com.solrino.presentation.model.type.ButtonTypeViewData
import com.solrino.presentation.model.type.ComponentSizeTypeViewData
import com.solrino.presentation.ui.analytics.AnalyticEvent
import com.solrino.presentation.ui.designsystem.page.LocalPageContainerComponentSizes
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoColors
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoTypography
import com.solrino.presentation.ui.designsystem.theme.Icon
import com.solrino.presentation.ui.designsystem.util.impression.impression
import com.solrino.presentation.ui.designsystem.view.button.ButtonView

import java.util.UUID

/**
 * The with(component) scope lets title, text, imageUrl, buttonText, action and analytics resolve
 * to the view data's own properties.
 */
@Composable
fun BannerLargeDefaultComponent(
    component: BannerLargeDefaultViewData,
    onAction: (GlobalAction) -> Unit,
    modifier: Modifier = Modifier,
) = with(component) {
    // Remembering the UUID keeps the impression id the same across recompositions; only a fresh
    // composition of this banner draws a new one.
    val impressionUuid = remember { mutableStateOf(UUID.randomUUID().toString()) }
    // Padding comes before fillMaxWidth, so the card's width is the parent's minus two side
    // margins. The aspect ratio then sets height to width divided by 0.826506, so a 330dp-wide
    // card is about 399dp tall. Clipping after sizing rounds the corners of every child drawn
    // inside.
    Box(
        contentAlignment = Alignment.TopStart,
        modifier = modifier
            .padding(
                start = LocalPageContainerComponentSizes.current.sideMargins,
                end = LocalPageContainerComponentSizes.current.sideMargins,
                bottom = LocalPageContainerComponentSizes.current.sideMargins,
            )
            .fillMaxWidth()
            .aspectRatio(0.826506f)
            .clip(RoundedCornerShape(16.dp))
            .impression(
                impressionId = impressionUuid.value,
            ) {
                // The component's analytics payload is wrapped as a view event and sent through
                // the same callback used for taps.
                onAction(AnalyticAction(AnalyticEvent.ViewComponent(analytics)))
            }
        ,
    ) {
        // Crop scales the image to cover the whole card and cuts off whatever overflows, so images
        // of any shape fill it without gaps.
        AsyncImage(
            model = imageUrl, contentDescription = title,
            modifier = Modifier.fillMaxSize()
            ,
            contentScale = ContentScale.Crop
        )
        // Drawn after the image, this overlay goes from nearly transparent at the top to opaque at
        // 95% of the height, keeping the white text below readable.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    brush =
                    Brush.verticalGradient(
                        0.0f to Color(0x141B1B1B),
                        0.95f to Color(0xFF1B1B1B),
                    ),
                ),
        )
        // Bottom arrangement inside a full-size column pushes the text and button to the lower
        // edge, with the same side margins again as inner padding.
        Column(
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Bottom,
            modifier = Modifier
                .padding(
                    start = LocalPageContainerComponentSizes.current.sideMargins,
                    end = LocalPageContainerComponentSizes.current.sideMargins,
                    bottom = LocalPageContainerComponentSizes.current.sideMargins,
                )
                .fillMaxSize(),
        ) {
            Text(
                text = title,
                color = LocalSolrinoColors.current.extendedPalette.white,
                style = LocalSolrinoTypography.current.headline4,
            )
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = text,
                color = LocalSolrinoColors.current.extendedPalette.white,
                style = LocalSolrinoTypography.current.bodySmall,
            )
            Spacer(modifier = Modifier.height(16.dp))
            ButtonView(
                size = ComponentSizeTypeViewData.MEDIUM,
                type = ButtonTypeViewData.OUTLINE_WHITE,
                text = buttonText,
                onClick = {
                    onAction(action)
                },
                icon = Icon.ArrowNext
            )
            // This trailing gap adds to the bottom padding, lifting the button further above the
            // card's lower edge.
            Spacer(modifier = Modifier.height(24.dp))
        }
    }
}
