/*
 * Shows a scrollable bottom sheet that presents one timeline period at a time and lets the user
 * step through the periods with previous and next buttons. The sheet starts at the state's
 * selected index and then keeps its own index. For that index it searches the periods of all
 * milestones for the one whose date equals the top-bar date at that position. Links or actions in
 * the markdown description are passed to the given onAction callback. If no period's date matches,
 * the sheet draws nothing.
 */
package com.solrino.presentation.ui.designsystem.view.sheet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.solrino.presentation.model.action.GlobalAction
import com.solrino.presentation.model.type.ButtonTypeViewData
import com.solrino.presentation.model.type.ComponentSizeTypeViewData
import com.solrino.presentation.ui.designsystem.page.LocalPageContainerComponentSizes
import com.solrino.presentation.ui.designsystem.theme.Icon
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoColors
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoTypography
import com.solrino.presentation.ui.designsystem.theme.getTranslation
import com.solrino.presentation.ui.designsystem.util.MDDocument
import com.solrino.presentation.ui.designsystem.view.button.ButtonView
import com.solrino.presentation.viewmodel.BottomSheetState

@Composable
fun TimelineBottomSheetView(
    state: BottomSheetState.TimelineReadMoreContent,
    onAction: (GlobalAction) -> Unit
) {
    // The index is seeded once from state.selectedIndex. Because remember has no key here, a
    // different selectedIndex in a later state does not reset it while this view stays in
    // composition.
    var currentIndex by remember { mutableIntStateOf(state.selectedIndex) }
    // Keyed on currentIndex, so the lookup reruns only when the user changes the index, not when
    // the state changes. The periods of all milestones are flattened in order and the first period
    // with an equal date is taken, so a duplicate date always resolves to the earliest match. For
    // example, index 2 looks up the third entry of topBarDates. currentIndex must stay within
    // topBarDates, or the indexing throws.
    val currentPeriod by remember(currentIndex) {
        mutableStateOf(state.timelineComponent.milestones
            .flatMap { it.periods }
            .find { it.date == state.timelineComponent.topBarDates[currentIndex] }
        )
    }
    if (currentPeriod != null) {
        // The value is copied into a local because a delegated property cannot be smart-cast to
        // non-null after the check above.
        val currentPeriodNotNull = requireNotNull(currentPeriod)
        Column(
            modifier = Modifier
                .padding(horizontal = LocalPageContainerComponentSizes.current.sideMargins)
                .verticalScroll(rememberScrollState())
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Spacer(modifier = Modifier.height(8.dp))
            // Styled as a drag handle, a centred 40 by 4 dp rounded bar in the medium border
            // colour.
            HorizontalDivider(
                modifier = Modifier
                    .height(4.dp)
                    .width(40.dp)
                    .clip(RoundedCornerShape(6.dp))
                    .background(LocalSolrinoColors.current.neutral.border.colorBorderMedium)
                    .align(Alignment.CenterHorizontally)
            )
            Spacer(modifier = Modifier.height(24.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top,
            ) {
                // The row centres the image, which is cropped to a fixed 270 dp height with
                // rounded corners.
                AsyncImage(
                    model = currentPeriodNotNull.image,
                    contentDescription = "",
                    contentScale = ContentScale.Crop,
                    modifier = Modifier
                        .height(270.dp)
                        .clip(RoundedCornerShape(24.dp))
                )
            }
            Spacer(modifier = Modifier.height(24.dp))
            Text(
                text = currentPeriodNotNull.date,
                color = LocalSolrinoColors.current.neutral.text.colorText,
                style = LocalSolrinoTypography.current.overline
            )
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = currentPeriodNotNull.title,
                color = LocalSolrinoColors.current.neutral.text.colorText,
                style = LocalSolrinoTypography.current.headline6
            )
            Spacer(modifier = Modifier.height(8.dp))
            // The width limit is the full screen width in dp, not the column width after the side
            // margins.
            MDDocument(
                text = currentPeriodNotNull.description,
                style = LocalSolrinoTypography.current.bodyMedium,
                color = LocalSolrinoColors.current.neutral.text.colorText,
                maxWidth = LocalConfiguration.current.screenWidthDp.dp,
                onAction = onAction
            )
            Spacer(modifier = Modifier.height(8.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // Previous appears only from the second period onward, so the index never goes
                // below 0.
                if (currentIndex > 0) {
                    ButtonView(
                        size = ComponentSizeTypeViewData.MEDIUM,
                        type = ButtonTypeViewData.GHOST,
                        text = getTranslation("generic.previous"),
                        onClick = { currentIndex -= 1 },
                        iconStart = Icon.ArrowBack,
                        isRTLSensitive = true,
                    )
                }
                // The weighted spacer keeps the next button at the end of the row, even when there
                // is no previous button.
                Spacer(modifier = Modifier.weight(1f))
                // Next is hidden on the last date. For example, with 5 dates it disappears at
                // index 4, so the index stays at most size - 1. Each click re-keys the lookup
                // above.
                if (currentIndex < state.timelineComponent.topBarDates.size - 1) {
                    ButtonView(
                        size = ComponentSizeTypeViewData.MEDIUM,
                        type = ButtonTypeViewData.GHOST,
                        text = getTranslation("generic.next"),
                        onClick = { currentIndex += 1 },
                        icon = Icon.ArrowNext,
                        isRTLSensitive = true,
                    )
                }
            }

            Spacer(modifier = Modifier.height(56.dp))
        }
    }

}
