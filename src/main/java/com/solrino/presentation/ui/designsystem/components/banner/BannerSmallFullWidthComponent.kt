/*
 * Renders a full-width promotional banner from a BannerSmallFullWidthComponentViewData, with a
 * cropped remote image, a dark gradient scrim, and a title, text and outlined button stacked on
 * top. All user and analytics events go up through the single onAction callback: a view impression
 * sends an AnalyticAction, and a button tap sends the component's own action. Sizing and side
 * margins come from the page's composition locals.
 */
package com.solrino.presentation.ui.designsystem.components.banner

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.solrino.presentation.model.action.AnalyticAction
import com.solrino.presentation.model.action.GlobalAction
import com.solrino.presentation.model.component.BannerSmallFullWidthComponentViewData
import com.solrino.presentation.model.type.ButtonTypeViewData
import com.solrino.presentation.model.type.ComponentSizeTypeViewData
import com.solrino.presentation.ui.analytics.AnalyticEvent
import com.solrino.presentation.ui.designsystem.page.LocalPageContainerComponentSizes
import com.solrino.presentation.ui.designsystem.theme.Icon
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoColors
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoTypography
import com.solrino.presentation.ui.designsystem.util.impression.impression
import com.solrino.presentation.ui.designsystem.view.button.ButtonView
import java.util.UUID

@Composable
fun BannerSmallFullWidthComponent(
    component: BannerSmallFullWidthComponentViewData,
    onAction: (GlobalAction) -> Unit, modifier: Modifier = Modifier
) {
    // Kept by remember, so the id stays the same across recompositions and a new UUID is made only
    // when this banner enters composition again. This gives impression a steady key for this
    // banner instance.
    val impressionId by remember { mutableStateOf(UUID.randomUUID().toString()) }
    // IntrinsicSize.Min makes the box as tall as its children's minimum intrinsic height. This
    // lets the fillMaxSize image and scrim stretch to match the text column rather than set the
    // height themselves.
    Box(
        modifier =
            modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Min)
                .padding(
                    start = LocalPageContainerComponentSizes.current.sideMargins,
                    end = LocalPageContainerComponentSizes.current.sideMargins
                ).impression(impressionId) {
                    // Runs when the impression modifier reports the banner as viewed. It wraps the
                    // component's analytics data in a ViewComponent event and sends it through the
                    // same onAction channel used for the button.
                    onAction(
                        AnalyticAction(
                            AnalyticEvent.ViewComponent(
                                component.analytics
                            )
                        )
                    )
                },
        contentAlignment = Alignment.TopStart
    ) {
        // The image fills the box, clipped to 16dp corners, and Crop scales it to cover the whole
        // area and cuts off overflow. The title doubles as the accessibility description.
        AsyncImage(
            model = component.imageUrl,
            contentDescription = component.title,
            modifier =
                Modifier.fillMaxSize().clip(RoundedCornerShape(16.dp)),
            contentScale = ContentScale.Crop,
        )

        // Uses the same colour and corner radius as the image, fading from low alpha at the top to
        // fully opaque at the bottom. This keeps the white text readable over any image.
        Box( // Scrim
            modifier =
                Modifier
                    .fillMaxSize()
                    .clip(RoundedCornerShape(16.dp))
                    .background(
                        brush = Brush.verticalGradient(
                            colorStops = arrayOf(
                                0f to Color(0x141B1B1B),
                                1f to Color(0xFF1B1B1B)
                            )
                        )
                    )
        )
        // Drawn last, so it sits above the image and scrim. With 32dp of vertical padding, the
        // banner height works out to the content height plus 64dp.
        Column(
            modifier =
                Modifier.padding(
                    horizontal = 16.dp,
                    vertical = 32.dp
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = component.title,
                color = LocalSolrinoColors.current.extendedPalette.white,
                style = LocalSolrinoTypography.current.headline5,
            )
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = component.text,
                color = LocalSolrinoColors.current.extendedPalette.white,
                style = LocalSolrinoTypography.current.bodySmall,
            )
            Spacer(modifier = Modifier.height(16.dp))
            // A tap forwards the component's configured action unchanged. The banner itself adds
            // no analytics event for the click.
            ButtonView(
                size = ComponentSizeTypeViewData.MEDIUM,
                type = ButtonTypeViewData.OUTLINE_WHITE,
                text = component.buttonText,
                onClick = { onAction(component.action) },
                icon = Icon.ArrowNext,
            )
        }
    }
}
