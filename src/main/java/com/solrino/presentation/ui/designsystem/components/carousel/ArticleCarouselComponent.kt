/*
 * Renders a titled band of article cards inside two nested columns, showing one full-width card or
 * a horizontally scrolling row depending on how many items the view data holds. Every card click
 * builds a ClickLink analytics event from that item's analytics, wraps it with the item's url in
 * an OpenExternalUrlAction, and passes it to the caller's onAction, so navigation and tracking are
 * handled outside this composable. Colours, typography and the gutter width come from composition
 * locals, so they follow whatever theme and page container the caller provides.
 */
package com.solrino.presentation.ui.designsystem.components.carousel

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.solrino.presentation.model.action.GlobalAction
import com.solrino.presentation.model.action.OpenExternalUrlAction
import com.solrino.presentation.model.component.ArticleCarouselComponentViewData
import com.solrino.presentation.ui.analytics.AnalyticEvent
import com.solrino.presentation.ui.designsystem.page.LocalPageContainerComponentSizes
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoColors
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoTypography
import com.solrino.presentation.ui.designsystem.view.list.article.ArticleComponent
import app.compose.CommonHelpers

/**
 * Only the outer column uses the caller's modifier; every inner element starts from a fresh
 * Modifier.
 */
@Composable
fun ArticleCarouselComponent(
    component: ArticleCarouselComponentViewData,
    modifier: Modifier = Modifier,
    onAction: (GlobalAction) -> Unit,
) {
    // The 24dp top padding sits on this outer column, outside the inner one, so the strip above
    // the band never gets the inner medium background.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .then(CommonHelpers.applyNeutralBackground(LocalSolrinoColors.current, Modifier))
            .padding(top = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The background is applied before the 24dp vertical padding, so the medium colour also
        // fills that padding.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(color = LocalSolrinoColors.current.neutral.background.colorBgMedium)
                .padding(vertical = 24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = component.header,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp),
                style = LocalSolrinoTypography.current.headline7
            )
            Spacer(Modifier.height(16.dp))
            // Exactly one item gets a full-width card with 16dp side margins instead of a one-card
            // scrolling row. Any other count, including zero, goes to the LazyRow branch, and an
            // empty list then shows only the header and spacers.
            if (component.items.size == 1) {
                // The size check above guarantees that first() has an element here. The lambda
                // reads items.first() again at click time rather than capturing it here.
                ArticleComponent(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    data = component.items.first(),
                    style = component.size,
                    onClick = {
                        val link = AnalyticEvent.ClickLink(
                            analytics = component.items.first().analytics
                        )
                        onAction(
                            OpenExternalUrlAction(
                                analyticEvent = link,
                                url = component.items.first().url
                            )
                        )
                    }
                )
            } else {
                // The 16dp content padding lines the first card up with the header's 16dp inset,
                // and cards can still scroll into that padding.
                LazyRow(
                    contentPadding = PaddingValues(horizontal = 16.dp)
                ) {
                    // Each card is fixed at 307dp wide whatever the screen width. The index is
                    // used only to decide whether a gutter follows the card.
                    itemsIndexed(component.items) { idx, item ->
                        ArticleComponent(
                            modifier = Modifier
                                .width(307.dp),
                            data = item,
                            style = component.size,
                            onClick = {
                                val link = AnalyticEvent.ClickLink(analytics = item.analytics)
                                onAction(OpenExternalUrlAction(analyticEvent = link, url = item.url))
                            }
                        )

                        // Gutter between cards, none after the last one
                        if (idx < component.items.lastIndex) {
                            // For three items lastIndex is 2, so spacers follow only the cards at
                            // index 0 and 1. Their width is the current page container's gutters
                            // value.
                            Spacer(
                                Modifier.width(
                                    LocalPageContainerComponentSizes.current.gutters
                                )
                            )
                        }
                    }
                }
            }
            // Adds 16dp below the cards, on top of the inner column's 24dp bottom padding.
            Spacer(Modifier.height(16.dp))
        }
    }
}
