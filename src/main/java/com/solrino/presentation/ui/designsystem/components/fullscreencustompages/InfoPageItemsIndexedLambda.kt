package com.solrino.presentation.ui.designsystem.components.fullscreencustompages

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.solrino.presentation.model.action.GlobalAction
import com.solrino.presentation.model.component.TextComponentViewData
import com.solrino.presentation.model.page.PageContentViewData
import com.solrino.presentation.model.page.fullscreen.InfoPageSectionViewData
import com.solrino.presentation.model.type.TextStyleTypeViewData
import com.solrino.presentation.ui.designsystem.components.text.TextComponent
import com.solrino.presentation.ui.designsystem.page.LocalPageContainerComponentSizes
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoColors
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoTypography

/**
 * Renders the section at the given lazy list index, preceded by extra spacing on the first one and
 * followed by a divider except at the end.
 */
class InfoPageItemsIndexedLambda(
    private val items: List<InfoPageSectionViewData>,
    private val onAction: (GlobalAction) -> Unit,
    private val component: PageContentViewData.InfoPageCustomPageContent
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        // Index must lie within items; any other value throws IndexOutOfBoundsException.
        val data = items[index]
        // Extra top spacing before the first section only
        if (index == 0) {
            Spacer(Modifier.height(24.dp))
        }
        Column(
            modifier = Modifier.padding(horizontal = LocalPageContainerComponentSizes.current.sideMargins)
        ) {
            Text(
                text = data.title,
                color = LocalSolrinoColors.current.textPrimary,
                style = LocalSolrinoTypography.current.headline6
            )
            Spacer(Modifier.height(16.dp))
            // The body always uses BODY_MEDIUM, whatever the section data holds.
            TextComponent(
                onAction = onAction,
                data = TextComponentViewData(TextStyleTypeViewData.BODY_MEDIUM, data.text),
                analytics = data.analytics
            )
            // Divider between sections, not after the last one
            if (index < component.content.sections.size - 1) {
                // The divider inherits the Column's side margins and adds its own, so it is inset
                // twice; 16.dp margins give 32.dp per side. The 24.dp vertical padding plus the
                // 1.dp line puts 49.dp between sections.
                HorizontalDivider(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            horizontal = LocalPageContainerComponentSizes.current.sideMargins,
                            vertical = 24.dp
                        ),
                    thickness = 1.dp,
                    color = LocalSolrinoColors.current.divider
                )
            }
        }
    }
}
