/*
 * Renders a tabbed section of a page. TabsComponent keeps the selected tab index in saveable state
 * and draws a tab row only when there are two or more tabs. It passes the chosen tab's component
 * list to TabContent, which hands it to ComponentFactory. Clicking a tab updates the index and
 * then reports a ClickTab action carrying the tab's name through onAction. The indicator under the
 * selected tab is a CustomIndicator bar inset by the page's side margins, and the spacer below the
 * row is skipped when the selected tab opens with an interactive map.
 */
package com.solrino.presentation.ui.designsystem.components.tabs

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import app.compose.CommonHelpers.addHorizontalSpacer
import app.compose.CommonHelpers.getIconColor

import com.solrino.presentation.model.action.ClickTab
import com.solrino.presentation.model.action.GlobalAction
import com.solrino.presentation.model.component.ComponentViewData
import com.solrino.presentation.model.component.InteractiveMapComponentViewData
import com.solrino.presentation.model.component.TabsComponentViewData
import com.solrino.presentation.ui.designsystem.components.ComponentFactory
import com.solrino.presentation.ui.designsystem.page.LocalPageContainerComponentSizes
import com.solrino.presentation.ui.designsystem.page.PageContainerSpecs
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoColors
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoTypography

import app.compose.theme.AppUiUtils.addVerticalSpacer
import app.compose.theme.AppUiUtils.getNeutralBackgroundColor
import app.compose.theme.AppUiUtils.getNeutralTextColor

/**
 * Draws a solid bar of the given height and color, 2dp and the icon color by default, inset on
 * both sides by the page container's side margins. The caller's modifier comes first in the chain,
 * so TabRow's offset places the bar before the margin padding narrows it.
 */
@Composable
fun CustomIndicator(
    modifier: Modifier = Modifier,
    height: Dp = 2.dp,
    color: Color = getIconColor(LocalSolrinoColors.current),
) = Box(
    modifier = modifier
        .fillMaxWidth()
        .padding(
            horizontal = LocalPageContainerComponentSizes.current.sideMargins,
        )
        .height(height)
        .background(color),
)

/**
 * component.tabs must hold at least one entry, because tabs[selectedTabIndex] is read whether or
 * not the row is shown.
 */
@Composable
internal fun TabsComponent(
    pageContainerSpecs: PageContainerSpecs,
    component: TabsComponentViewData,
    onAction: (action: GlobalAction) -> Unit,
    onRequestLoadMore: (String, Int) -> Unit,
) {
    // Keying on the tab count resets the index to 0 whenever the count changes, which keeps it in
    // range. For example, with 3 tabs and index 2, shrinking the list to 2 tabs changes the key,
    // and the index becomes 0 instead of pointing past the end.
    var selectedTabIndex by rememberSaveable(component.tabs.size) { mutableStateOf(0) }
    Spacer(modifier = Modifier.height(16.dp))
    // With a single tab, neither the row nor the spacer is drawn, and only that tab's content
    // appears below the 16dp top spacer.
    if (component.tabs.size > 1) {
        TabRow(
            selectedTabIndex = selectedTabIndex,
            backgroundColor = getNeutralBackgroundColor(LocalSolrinoColors.current),
            contentColor = getNeutralTextColor(LocalSolrinoColors.current),
            indicator = { tabPositions ->
                CustomIndicator(
                    modifier = with(TabRowDefaults) {
                        // Moves and sizes the indicator to match the selected tab's measured
                        // position, so it follows the tab on selection changes.
                        Modifier.tabIndicatorOffset(
                            currentTabPosition = tabPositions[selectedTabIndex]
                        )
                    },
                )
            }
        ) {
            // The click handler sets the index before emitting ClickTab, so the new tab's content
            // is chosen on the next recomposition. The action identifies the tab only by its name.
            component.tabs.forEachIndexed { index, tab ->
                Tab(
                    selected = selectedTabIndex == index,
                    onClick = {
                        selectedTabIndex = index
                        onAction(ClickTab(tab.name))
                    },
                    content = {
                        val contentColor = when (selectedTabIndex) {
                            // The selected tab uses the full text color and the others use the
                            // medium one. animateColorAsState fades between them when the
                            // selection moves.
                            index -> LocalSolrinoColors.current.neutral.text.colorText
                            else -> LocalSolrinoColors.current.neutral.text.colorTextMedium
                        }
                        val color by animateColorAsState(
                            targetValue = contentColor,
                        )
                        Row(
                            modifier = Modifier
                                .padding(8.dp),
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.Start,
                        ) {
                            // The icon is optional. When present, it is drawn at 16dp, tinted with
                            // the same animated color as the label, and followed by a 4-unit gap.
                            tab.icon?.let {
                                Icon(
                                    painter = painterResource(id = it.resourceId),
                                    modifier = Modifier.size(16.dp),
                                    contentDescription = null,
                                    tint = color,
                                )
                                addHorizontalSpacer(4f, Modifier)
                            }
                            Text(
                                text = tab.name,
                                color = color,
                                maxLines = 1,
                                style = LocalSolrinoTypography.current.bodyMedium
                            )
                        }
                    }
                )
            }
        }
        // Checks the currently selected tab. An empty component list has no first element, so it
        // also gets the 32-unit spacer.
        if (shouldAddSpacer(component.tabs[selectedTabIndex].components)) {
            addVerticalSpacer(32f, Modifier)
        }
    }

    // Runs for every tab count, so a single-tab component still renders its content.
    TabContent(
        pageContainerSpecs = pageContainerSpecs,
        components = component.tabs[selectedTabIndex].components,
        onAction = onAction,
        onRequestLoadMore = onRequestLoadMore
    )
}

/**
 * A pass-through that renders a list of components with ComponentFactory, forwarding the page
 * specs and both callbacks unchanged.
 */
@Composable
fun TabContent(
    pageContainerSpecs: PageContainerSpecs,
    components: List<ComponentViewData>,
    onAction: (action: GlobalAction) -> Unit,
    onRequestLoadMore: (String, Int) -> Unit,
) {
    ComponentFactory(
        pageContainerSpecs = pageContainerSpecs,
        components = components,
        onAction = onAction,
        onRequestLoadMore = onRequestLoadMore
    )
}

// No spacer below the tab row when the tab starts with an interactive map.
private fun shouldAddSpacer(componentList: List<ComponentViewData>): Boolean =
    componentList.firstOrNull() !is InteractiveMapComponentViewData
