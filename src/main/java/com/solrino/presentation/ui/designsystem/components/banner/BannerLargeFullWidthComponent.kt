/*
 * Draws a full-width promotional banner: a wide image on top, then a panel tinted with
 * SOULAGES_100 that holds a logo, the title, up to three lines of text and an outlined button.
 * Every user or analytics event goes out through the single onAction callback. The button sends
 * component.action, and the impression modifier sends a view event built from component.analytics.
 * A random id kept for the life of the composition serves as the impression key.
 */
package com.solrino.presentation.ui.designsystem.components.banner

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.solrino.presentation.model.action.AnalyticAction
import com.solrino.presentation.model.action.GlobalAction
import com.solrino.presentation.model.component.BannerLargeFullWidthComponentViewData
import com.solrino.presentation.model.type.ButtonTypeViewData
import com.solrino.presentation.model.type.ComponentSizeTypeViewData
import com.solrino.presentation.ui.analytics.AnalyticEvent
import com.solrino.presentation.ui.designsystem.theme.Icon
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoColors
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoTypography
import com.solrino.presentation.ui.designsystem.theme.colors.SOULAGES_100
import com.solrino.presentation.ui.designsystem.util.impression.impression
import com.solrino.presentation.ui.designsystem.view.button.ButtonView
import java.util.UUID

/**
 * Has no state of its own beyond the remembered impression id, so the same component data always
 * yields the same layout.
 */
@Composable
internal fun BannerLargeFullWidthComponent(
    component: BannerLargeFullWidthComponentViewData,
    onAction: (GlobalAction) -> Unit,
    modifier: Modifier = Modifier
) {
    // remember keeps this id across recompositions, so the impression key stays stable while the
    // banner is shown. If the banner leaves composition and comes back, it gets a fresh UUID and
    // so a new key.
    val itemIdentifier = remember {
        mutableStateOf(UUID.randomUUID().toString())
    }
    // The impression callback wraps component.analytics in AnalyticEvent.ViewComponent inside an
    // AnalyticAction, reusing the button's onAction, so the caller must handle analytic and
    // navigation actions alike.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .impression(
                impressionId = itemIdentifier.value,
                onImpression = {
                    onAction(
                        AnalyticAction(
                            analyticEvent = AnalyticEvent.ViewComponent(
                                component.analytics
                            )
                        )
                    )
                }
            ),
        verticalArrangement = Arrangement.Top,
    ) {

        // FillWidth scales the image to the column width and lets its height follow the aspect
        // ratio, so tall images make the banner tall; the title doubles as the accessibility
        // description.
        AsyncImage(
            model = component.imageUrl, modifier = Modifier.fillMaxWidth(),
            contentScale = ContentScale.FillWidth,
            contentDescription = component.title
        )
        Column(
            modifier = Modifier.background(SOULAGES_100)
                .padding(24.dp),
            verticalArrangement = Arrangement.Top
        ) {
            // The logo is capped at 20dp high and has an empty description.
            AsyncImage(
                model = component.logoLightImageUrl,
                modifier = Modifier.height(20.dp),
                contentDescription = ""
            )

            Spacer(modifier = Modifier.height(8.dp))
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = component.title,
                color = LocalSolrinoColors.current.extendedPalette.laPie,
                style = LocalSolrinoTypography.current.headline4,
            )
            Spacer(modifier = Modifier.height(8.dp))
            // Long body text is cut after three lines and ends with an ellipsis.
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = component.text,
                color = LocalSolrinoColors.current.extendedPalette.laPie,
                overflow = TextOverflow.Ellipsis,
                maxLines = 3,
                style = LocalSolrinoTypography.current.bodySmall,
            )
            Spacer(modifier = Modifier.height(24.dp))

            // The click forwards component.action unchanged.
            ButtonView(
                size = ComponentSizeTypeViewData.MEDIUM,
                type = ButtonTypeViewData.OUTLINE_WHITE,
                text = component.buttonText,
                onClick = {
                    onAction(
                        component.action
                    )
                },
                icon = Icon.ArrowNext
            )
        }
        // This 32dp gap sits outside the tinted panel, so it shows the outer column's background.
        Spacer(modifier = Modifier.height(32.dp))
    }
}
