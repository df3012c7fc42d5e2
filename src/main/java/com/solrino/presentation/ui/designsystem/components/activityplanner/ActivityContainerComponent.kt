/*
 * Renders a planner section as a vertical list of activity groups. Each group is a card with an
 * image header, a progress row and, when expanded, its activity cards. ActivityContainerComponent
 * gives the incoming view data to the view model once, then draws only from the view model's state
 * flow. Taps go the other way: group and card callbacks call view model methods, and any
 * ExecuteActivityAction the view model emits is passed to the caller's onAction. The private
 * composables below hold no state apart from the progress animation and take every value and
 * callback as parameters.
 */
package com.solrino.presentation.ui.designsystem.components.activityplanner

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.CheckCircle
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.AsyncImage
import com.solrino.presentation.R
import com.solrino.presentation.model.action.GlobalAction
import com.solrino.presentation.model.activityplanner.activity.ActivityCardViewData
import com.solrino.presentation.model.component.ActivityContainerGroupViewData
import com.solrino.presentation.model.component.ActivityContainerViewData
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoColors
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoTypography
import com.solrino.presentation.ui.designsystem.theme.typography.Poppins as poppins
import com.solrino.presentation.ui.features.player.utils.clickableWithoutRipple
import com.solrino.presentation.viewmodel.activityplanner.ActivityContainerAction
import com.solrino.presentation.viewmodel.activityplanner.ActivityContainerComponentViewModel

/**
 * Top-level and private, so it is built once and shared by every progress label; it sets the
 * regular-weight part of the "current/total" text.
 */
private val customStyle = TextStyle(
    fontSize = 12.sp,
    fontWeight = FontWeight(0x00000190),
    fontFamily = poppins,
    letterSpacing = (1.2).sp,
    lineHeight = (20.4).sp
)

@Composable
fun ActivityContainerComponent(
    modifier: Modifier = Modifier,
    viewModel: ActivityContainerComponentViewModel = hiltViewModel(),
    component: ActivityContainerViewData,
    onAction: (GlobalAction) -> Unit
) {
    // Keyed on a constant, so this runs once when the composable enters composition and is not
    // relaunched when a different component is passed in later.
    LaunchedEffect(true) {
        viewModel.onViewReady(component)
    }
    // Collects for as long as the composable stays in composition and is cancelled when it leaves.
    // Actions emitted while nothing is collecting are not seen here.
    LaunchedEffect(true) {
        viewModel.action.collect { action ->
            when (action) {
                is ActivityContainerAction.ExecuteActivityAction -> onAction(action.activityAction)
            }
        }
    }
    // Nothing is drawn until the view model's state holds data. While data is null the composable
    // emits no layout at all.
    val state by viewModel.state.collectAsState()
    state.data?.let { data ->
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // Every group's callbacks are bound to the view model, so a group or card tap never
            // changes the view data directly. Only a new state from the view model redraws the
            // list.
            data.groups.forEach { groupContainer ->
                ActivityGroupView(
                    viewData = groupContainer,
                    onAllCheckedClicked = viewModel::onGroupChecked,
                    onActivityChecked = viewModel::onActivityChecked,
                    onActivityClicked = viewModel::onActivityClicked,
                    onGroupClicked = viewModel::onGroupClicked,
                )
            }
        }
    }
}

@Composable
private fun ActivityGroupHeader(
    imageUrl: String?,
    title: String,
    subtitle: String,
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // The medium background is drawn behind the image inside the clipped 56dp square, so the
        // square stays visible while loading or when imageUrl is null.
        AsyncImage(
            model = imageUrl,
            contentDescription = "",
            contentScale = ContentScale.FillBounds,
            modifier = Modifier
                .size(56.dp)
                .clip(RoundedCornerShape(8.dp))
                .background(LocalSolrinoColors.current.neutral.background.colorBgMedium)
        )
        // The weight gives the text column all width left after the image, so long titles wrap
        // instead of pushing the row wider.
        Column(
            verticalArrangement = Arrangement.spacedBy(8.dp),
            modifier = Modifier.weight(1f),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = title,
                color = LocalSolrinoColors.current.neutral.text.colorText,
                style = LocalSolrinoTypography.current.cardTitleSmall,
            )
            Text(
                text = subtitle,
                color = LocalSolrinoColors.current.neutral.text.colorText,
                style = LocalSolrinoTypography.current.bodySmall
            )
        }
    }
}

@Composable
private fun ActivityGroupProgressBar(
    isChecked: Boolean,
    isExpanded: Boolean,
    currentProgress: Int,
    totalProgress: Int,
    onAllCheckedClicked: () -> Unit
) {
    // Fraction of checked items, for example 2 of 5 gives 0.4.
    val progress = currentProgress / totalProgress.toFloat()
    // On first composition the animation starts at the target, so the bar appears filled without
    // animating. Later changes tween from the current value over one second.
    val animatedProgress by animateFloatAsState(
        targetValue = progress,
        animationSpec = tween(durationMillis = 1000)
    )
    Row (
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The ring colour and the fill tint both follow isChecked. When unchecked the icon is
        // transparent, so only the medium border ring shows.
        val borderColor = when (isChecked) {
            true -> LocalSolrinoColors.current.success.icon.colorIconSuccess
            false -> LocalSolrinoColors.current.neutral.border.colorBorderMedium
        }
        val iconTint = if (isChecked) {
            LocalSolrinoColors.current.success.icon.colorIconSuccess
        } else {
            androidx.compose.ui.graphics.Color.Transparent
        }
        Icon(
            painter = rememberVectorPainter(Icons.Rounded.CheckCircle),
            contentDescription = null,
            modifier = Modifier
                .size(20.dp)
                .border(
                    width = 1.5.dp,
                    color = borderColor,
                    shape = CircleShape
                )
                .clickableWithoutRipple { onAllCheckedClicked() },
            tint = iconTint
        )
        // Weight 1 lets the bar fill whatever width the icon, label and chevron leave in the row.
        LinearProgressIndicator(
            progress = { animatedProgress },
            modifier = Modifier
                .height(6.dp)
                .weight(1f)
                .clip(RoundedCornerShape(8.dp)),
            color = LocalSolrinoColors.current.success.icon.colorIconSuccess,
            trackColor = LocalSolrinoColors.current.neutral.background.colorBgMedium
        )
        // The label shows the raw counts, not the animated value, so the numbers change at once
        // while the bar catches up.
        ActivityGroupProgressBarLabel(currentProgress, totalProgress)
        // The chevron only reflects isExpanded and has no click handler of its own. A tap on it
        // falls through to the group card's clickable area.
        Icon(
            painter = painterResource(
                when (isExpanded) {
                    true -> R.drawable.ic_chevron_up
                    false -> R.drawable.ic_chevron_down
                }
            ),
            contentDescription = null,
            modifier = Modifier
                .size(16.dp)
                .clip(RoundedCornerShape(4.dp))
                .background(LocalSolrinoColors.current.neutral.background.colorBgMedium)
                ,
            tint = LocalSolrinoColors.current.neutral.icon.colorIcon
        )
    }
}

@Composable
private fun ActivityGroupProgressBarLabel(
    currentProgress: Int,
    totalProgress: Int,
) {
    // Only the current count is bold, so 2 of 5 renders as a bold "2" followed by "/5" in
    // customStyle.
    val string = buildAnnotatedString {
        withStyle(
            style = SpanStyle(fontWeight = FontWeight(700)),
        ) {
            append(currentProgress.toString())
        }
        append("/")
        append(totalProgress.toString())
    }
    Text(
        text = string,
        color = LocalSolrinoColors.current.neutral.text.colorText,
        style = customStyle
    )
}

@Composable
private fun ActivityGroupView(
    viewData: ActivityContainerGroupViewData,
    onActivityChecked: (ActivityCardViewData) -> Unit,
    onActivityClicked: (ActivityCardViewData) -> Unit,
    onAllCheckedClicked: (ActivityContainerGroupViewData) -> Unit,
    onGroupClicked: (ActivityContainerGroupViewData) -> Unit,
) {
    // Progress counts are derived from the items on each composition. The checkmark state instead
    // comes from isAllActivitiesChecked, so the two are read separately from the view data.
    val currentProgress = viewData.items.count { it.isChecked }
    val totalProgress = viewData.items.size
    val isExpanded = viewData.isExpanded
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.TopStart
    ) {
        // This strip is drawn first and aligned to the bottom, so its 1dp shadow sits under the
        // card's lower edge and shows as a bottom-only shadow with rounded bottom corners.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(16.dp)
                .align(Alignment.BottomCenter)
                .shadow(
                    elevation = 1.dp,
                    shape = RoundedCornerShape(
                        bottomStart = 16.dp,
                        bottomEnd = 16.dp
                    ),
                    spotColor = Color(0xFD1B1B1B)
                )

        )
        // The clip comes before clickable and background, so both the ripple and the fill follow
        // the 16dp rounded shape. The padding comes after clickable, so the tap area covers the
        // full card including its padding.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(16.dp))
                .clickable { onGroupClicked(viewData) }
                .background(LocalSolrinoColors.current.neutral.background.colorBgWeak)
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // group header
            ActivityGroupHeader(
                viewData.imageResponse?.url,
                viewData.title,
                viewData.description
            )
            // progress bar
            ActivityGroupProgressBar(
                viewData.isAllActivitiesChecked,
                isExpanded,
                currentProgress,
                totalProgress
            ) { onAllCheckedClicked(viewData) }
            // Activity cards are composed only while the group is expanded. Collapsing removes
            // them, leaving just the header and progress row.
            if (isExpanded) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 16.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    // Each card gets a modifier that reports the tap to onActivityClicked with
                    // that item, while onActivityChecked is passed through unchanged for the
                    // card's own check control.
                    viewData.items.forEach { item ->
                        ActivityCardComponent(
                            modifier = Modifier
                                .clickable { onActivityClicked(item) },
                            onActivityChecked = onActivityChecked,
                            viewData = item
                        )
                    }
                }
            }
        }
    }
}
