/*
 * Renders a header, an open-state line and a list of day and hours rows that the user can expand
 * and collapse. One remembered Boolean decides whether the see-more link or the hours list is
 * shown. A single toggle lambda flips that Boolean, and both the see-more and see-less links call
 * it. When the view data sets hideSeeMore, the list starts open, neither link is drawn and nothing
 * can close it. The outer column animates its size so the height change follows each
 * AnimatedVisibility entering or exiting.
 */
package com.solrino.presentation.ui.designsystem.components.expandableopeninghours

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.compose.CommonHelpers
import app.compose.theme.AppUiUtils
import com.solrino.presentation.R
import com.solrino.presentation.model.component.ExpandableOpeningHoursComponentViewData
import com.solrino.presentation.model.component.OpeningDayHoursViewData
import com.solrino.presentation.ui.designsystem.page.LocalPageContainerComponentSizes
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoColors
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoTypography
import com.solrino.presentation.ui.designsystem.theme.getTranslation
import com.solrino.presentation.ui.designsystem.view.list.venue.OpenStateComponent

@Composable
fun ExpandableOpeningHoursComponent(
    component: ExpandableOpeningHoursComponentViewData,
    modifier: Modifier = Modifier,
) {
    // Starts expanded when the see-more toggle is hidden.
    val displayFullContent = remember {
        // remember has no key here, so the initial value is read once for this composition slot; a
        // later change to hideSeeMore on a new component does not reset the expanded state.
        mutableStateOf(component.hideSeeMore)
    }
    // Shared by SeeMoreView and SeeLessView so both links flip the same state and cannot drift
    // apart.
    val toggleContent: () -> Unit = {
        displayFullContent.value = !displayFullContent.value
    }
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(
                horizontal = LocalPageContainerComponentSizes.current.sideMargins,
            )
            .animateContentSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = component.header,
            modifier = Modifier.fillMaxWidth(),
            style = LocalSolrinoTypography.current.headline6,
            color = AppUiUtils.getNeutralTextColor(LocalSolrinoColors.current),
        )

        Spacer(modifier = Modifier.height(8.dp))

        OpenStateComponent(component.state)

        Spacer(modifier = Modifier.height(24.dp))

        // Shown only while collapsed and the toggle is allowed; for example hideSeeMore = true
        // starts the state at true, so this is false from the first frame.
        AnimatedVisibility(visible = !displayFullContent.value && !component.hideSeeMore) {
            SeeMoreView(onClick = toggleContent)
        }
        // Independent of hideSeeMore: the list shows whenever the state is true, whether it
        // started open or the user expanded it.
        AnimatedVisibility(visible = displayFullContent.value) {
            HoursView(
                component = component,
                toggleContent = toggleContent
            )
        }
    }
}

@Composable
private fun HoursView(
    component: ExpandableOpeningHoursComponentViewData,
    toggleContent: () -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Each day row gets a 16dp gap below it, including the last one, so with the 24dp spacer
        // after the loop there are 40dp before the see-less link.
        component.days.forEach {
            DayScheduleView(schedule = it)
            Spacer(modifier = Modifier.height(16.dp))
        }

        Spacer(modifier = Modifier.height(24.dp))

        // Skipped when the toggle is hidden, which leaves an always-open list with no collapse
        // control.
        if (component.hideSeeMore.not()) {
            SeeLessView(toggleContent)
        }
    }
}

@Composable
private fun SeeMoreView(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The click target is the whole row, so tapping the text or the chevron both expand.
    Row(
        modifier = modifier
            .clickable { onClick() },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = getTranslation("generic.seemore"),
            style = LocalSolrinoTypography.current.link,
            color = AppUiUtils.getNeutralTextColor(LocalSolrinoColors.current),
        )

        Spacer(modifier = Modifier.width(4.dp))

        // The icon has no content description, so accessibility services read only the text label.
        Icon(
            painter = painterResource(R.drawable.ic_chevron_down),
            contentDescription = null,
            tint = CommonHelpers.getIconColor(LocalSolrinoColors.current)
        )
    }
}

@Composable
private fun SeeLessView(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Mirrors SeeMoreView with an up chevron; tapping it sets the state to false, which swaps the
    // list back to the see-more link.
    Row(
        modifier = modifier
            .clickable { onClick() },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = getTranslation("generic.seeless"),
            style = LocalSolrinoTypography.current.link,
            color = AppUiUtils.getNeutralTextColor(LocalSolrinoColors.current),
        )

        Spacer(modifier = Modifier.width(4.dp))

        Icon(
            painter = painterResource(R.drawable.ic_chevron_up),
            contentDescription = null,
            tint = CommonHelpers.getIconColor(LocalSolrinoColors.current)
        )
    }
}


@Composable
private fun DayScheduleView(
    schedule: OpeningDayHoursViewData,
    modifier: Modifier = Modifier,
) {
    // SpaceBetween pins the day name to the start edge and the hours text to the end edge of the
    // full-width row.
    Row(
        modifier = modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {

        Text(
            schedule.day,
            style = LocalSolrinoTypography.current.bodyMedium,
            color = AppUiUtils.getNeutralTextColor(LocalSolrinoColors.current),
        )

        Text(
            schedule.hours,
            style = LocalSolrinoTypography.current.bodyMedium,
            color = AppUiUtils.getNeutralTextColor(LocalSolrinoColors.current),
        )
    }
}
