package com.solrino.presentation.ui.designsystem.components.fullscreencustompages

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

import com.solrino.presentation.model.action.GlobalAction
import com.solrino.presentation.model.component.MilestoneDisplay
import com.solrino.presentation.model.component.MilestoneDisplayViewData
import com.solrino.presentation.model.component.MilestonePeriodViewData
import com.solrino.presentation.model.page.PageContentViewData
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoColors

/**
 * Implements the composable item-content function type, so an instance can be passed where a lazy
 * list expects a LazyItemScope.(Int) -> Unit block.
 */
class TimelineItemsIndexedContent(
    private val items: List<MilestoneDisplay>,
    private val onAction: (action: GlobalAction) -> Unit,
    private val component: PageContentViewData.TimelineCustomPageContent,
) : @Composable() (LazyItemScope.(Int) -> Unit) {

    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // Throws if index is outside items, so the list's item count must equal items.size.
        val item = items[index]

        // Only the first item gets this 8dp gap above it.
        if (index == 0) {
            Spacer(modifier = Modifier.height(8.dp))
        }

        Column(
            modifier = Modifier
                .padding(horizontal = 8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Other MilestoneDisplay types render nothing and leave the padded Column empty.
            when(item) {
                is MilestoneDisplayViewData -> {
                    // The 32dp gap sets each milestone title apart from the period above it.
                    Spacer(modifier = Modifier.height(32.dp))
                    MilestoneTitleView(titleString = item.title)
                }

                is MilestonePeriodViewData -> {
                    // Lazy list items get unbounded height, so IntrinsicSize.Max bounds the Box to
                    // its tallest child, letting the line's fillMaxHeight span the period content.
                    Box(
                        modifier = Modifier.fillMaxWidth().height(IntrinsicSize.Max),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // Vertical timeline line running alongside the period
                        Spacer(
                            modifier = Modifier
                                .padding(start = 16.dp)
                                .clip(RoundedCornerShape(topStart = 1.dp, topEnd = 1.dp))
                                .width(2.dp)
                                .fillMaxHeight()
                                .background(LocalSolrinoColors.current.neutral.text.colorText)
                        )

                        Column(
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start,
                        ) {
                            // The progress action is rebuilt on every recomposition with the
                            // current onAction and component.
                            Period(
                                modifier = Modifier
                                    .padding(start = 5.5.dp, end = 24.dp),
                                onAction = onAction,
                                shareProgressAction = TimelinePeriodFirstAction,
                                progressAction = TimelinePeriodSecondAction(
                                    onAction = onAction,
                                    component = component,
                                ),
                                data = item,
                            )
                        }
                    }
                }

                else -> {}
            }
        }
    }
}
