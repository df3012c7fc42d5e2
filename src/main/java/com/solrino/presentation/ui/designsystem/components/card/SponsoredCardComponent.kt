/*
 * Renders a tappable sponsored card that shows the component's text together with one or more
 * square logo images, choosing the logo list for the current light or dark theme. When more than
 * one logo URL is available, the text sits above a horizontal row of logos. Otherwise a single
 * logo sits to the left of the text. Tapping either layout passes an OpenExternalUrlAction
 * carrying the component's url to the caller's onAction, so the caller decides how to open it.
 */
package com.solrino.presentation.ui.designsystem.components.card

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import app.compose.CommonHelpers
import app.compose.theme.AppUiUtils
import coil.compose.AsyncImage
import com.solrino.presentation.model.action.GlobalAction
import com.solrino.presentation.model.action.OpenExternalUrlAction
import com.solrino.presentation.model.component.SponsoredCardComponentViewData
import com.solrino.presentation.ui.designsystem.page.LocalPageContainerComponentSizes
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoColors
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoIsDarkTheme
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoShapes
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoTypography

/**
 * The caller's modifier is applied outside the full-width, padding and click modifiers, so it
 * wraps the whole card in both layouts.
 */
@Composable
fun SponsoredCardComponent(
    modifier: Modifier = Modifier,
    onAction: (GlobalAction) -> Unit,
    component: SponsoredCardComponentViewData,
) {
    // The same side margin serves as the card's horizontal padding and as the gap between items in
    // each Row, so changing it changes both.
    val sideMargins = LocalPageContainerComponentSizes.current.sideMargins

    // Fall back to the other theme's logos when the current theme has none.
    val logoUrls = if (LocalSolrinoIsDarkTheme.current) component.darkLogoUrls.ifEmpty {
        // ifEmpty returns the fallback list only when the dark list has no entries. A non-empty
        // list is used as is, even with a single entry.
        component.lightLogoUrls
    } else {
        component.lightLogoUrls.ifEmpty {
            component.darkLogoUrls
        }
    }

    // The layout is chosen by the count after fallback. Two or more URLs give text above a row of
    // logos, while one or none use the single-logo Row below. For example, a dark theme with no
    // dark logos and two light logos gives this column layout with both light logos.
    if (logoUrls.count() > 1) {
        Column(
            modifier = modifier
                .fillMaxWidth()
                .padding(horizontal = sideMargins)
                .clickable {
                    // Both branches send the same action, so a tap on the text, a logo or the
                    // space between them opens the same url.
                    onAction(
                        OpenExternalUrlAction(
                            url = component.url,
                        )
                    )
                },
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                component.text,
                color = AppUiUtils.getNeutralTextColor(LocalSolrinoColors.current),
                style = LocalSolrinoTypography.current.bodySmall
            )

            Row(
                Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(sideMargins),
                verticalAlignment = Alignment.Top,
            ) {
                logoUrls.forEach {
                    // Each logo is a 56dp tile with a 1.5dp border and a clip that share the
                    // medium shape, matching the single-logo branch. The chain is passed through
                    // CommonHelpers.applyNeutralBackground with the current colors.
                    AsyncImage(
                        model = it,
                        contentDescription = "",
                        contentScale = ContentScale.Crop,
                        modifier = CommonHelpers.applyNeutralBackground(
                            LocalSolrinoColors.current,
                            Modifier
                                .size(56.dp)
                                .border(
                                    1.5.dp,
                                    CommonHelpers.getBorderColor(LocalSolrinoColors.current),
                                    LocalSolrinoShapes.current.medium,
                                )
                                .clip(LocalSolrinoShapes.current.medium),
                        ),
                    )
                }
            }
        }
    } else {
        Row(
            modifier = modifier
                .fillMaxWidth()
                .padding(horizontal = sideMargins)
                .clickable {
                    onAction(
                        OpenExternalUrlAction(
                            url = component.url,
                        )
                    )
                },
            horizontalArrangement = Arrangement.spacedBy(sideMargins),
            verticalAlignment = Alignment.Top,
        ) {
            // firstOrNull gives a null model when both theme lists are empty, so this branch still
            // lays out the card and its text with no logo URL.
            AsyncImage(
                model = logoUrls.firstOrNull(),
                contentDescription = "",
                contentScale = ContentScale.Crop,
                modifier = CommonHelpers.applyNeutralBackground(
                    LocalSolrinoColors.current,
                    Modifier
                        .size(56.dp)
                        .border(
                            1.5.dp,
                            CommonHelpers.getBorderColor(LocalSolrinoColors.current),
                            LocalSolrinoShapes.current.medium,
                        )
                        .clip(LocalSolrinoShapes.current.medium),
                ),
            )

            // The text is centered vertically against the 56dp logo, while the Row itself aligns
            // its children to the top.
            Text(
                component.text,
                color = AppUiUtils.getNeutralTextColor(LocalSolrinoColors.current),
                style = LocalSolrinoTypography.current.bodySmall,
                modifier = Modifier.align(Alignment.CenterVertically),
            )
        }
    }
}
