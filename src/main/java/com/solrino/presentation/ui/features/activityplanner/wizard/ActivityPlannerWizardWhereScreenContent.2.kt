/*
 * Defines composable blocks for the where-and-when wizard step: a 20 dp calendar icon tinted with
 * the theme icon color, and two renderings of ActivityPlannerWizardWhereScreenContent driven by
 * fixed data. Each rendering builds a WhereWhenScreenState with both pickers enabled, both
 * expanded flags false and empty text maps. It also passes a Hidden date-dialog state and six
 * empty callbacks, and the two renderings differ only in venue count, three versus one. A matching
 * wrapper places each rendering inside a Surface filled with the theme's neutral background color.
 */
package com.solrino.presentation.ui.features.activityplanner.wizard

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import app.compose.getIconColor
import app.compose.theme.getNeutralBackgroundColor

import com.solrino.presentation.R
import com.solrino.presentation.model.activityplanner.wizard.ActivityPlannerWhereWhenPageViewData
import com.solrino.presentation.model.activityplanner.wizard.VenueItemViewData
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoColors
import com.solrino.presentation.viewmodel.activityplanner.ActivityPlannerWizardDateDialogState
import com.solrino.presentation.viewmodel.activityplanner.ActivityPlannerWizardScreenContentState

/**
 * A null contentDescription gives the icon no accessibility label, so screen readers treat it as
 * decorative.
 */
private val lambda1: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.ic_calendar),
        contentDescription = null,
        modifier = Modifier.size(20.dp),
        tint = LocalSolrinoColors.current.getIconColor(),
    )
}
/**
 * This is the three-venue case. The six trailing empty lambdas mean that any interaction with the
 * pickers or the date dialog triggers no action here.
 */
private val lambda2: @Composable () -> Unit = {
    ActivityPlannerWizardWhereScreenContent(
        ActivityPlannerWizardScreenContentState.WhereWhenScreenState(
            ActivityPlannerWhereWhenPageViewData(
                isTimePickerEnabled = true,
                isVenuePickerEnabled = true,
                venues = listOf(
                    VenueItemViewData(
                        id = "1",
                        name = "Hampton Court Palace",
                    ),
                    VenueItemViewData(
                        id = "1",
                        name = "Tower of London",
                    ),
                    VenueItemViewData(
                        id = "1",
                        name = "Windsor Castle",
                    ),
                ),
                venuePickerText = emptyMap(),
                timePickerText = emptyMap(),
            ),
            isVenuePickerExpanded = false,
            isTimePickerExpanded = false,
        ),
        mutableStateOf(ActivityPlannerWizardDateDialogState.Hidden),
        {},
        {},
        {},
        {},
        {},
        {},
    )
}
/**
 * Passing lambda2 as the Surface content keeps the bare rendering reusable on its own, while this
 * block adds the neutral background behind it.
 */
private val lambda3: @Composable () -> Unit = {
    Surface(
        color = LocalSolrinoColors.current.getNeutralBackgroundColor(),
        content = lambda2,
    )
}
/**
 * This is the single-venue variant, built the same way as lambda2 apart from its one-item venue
 * list.
 */
private val lambda4: @Composable () -> Unit = {
    ActivityPlannerWizardWhereScreenContent(
        ActivityPlannerWizardScreenContentState.WhereWhenScreenState(
            ActivityPlannerWhereWhenPageViewData(
                isTimePickerEnabled = true,
                isVenuePickerEnabled = true,
                venues = listOf(
                    VenueItemViewData(
                        id = "1",
                        name = "Hampton Court Palace",
                    ),
                ),
                venuePickerText = emptyMap(),
                timePickerText = emptyMap(),
            ),
            isVenuePickerExpanded = false,
            isTimePickerExpanded = false,
        ),
        mutableStateOf(ActivityPlannerWizardDateDialogState.Hidden),
        {},
        {},
        {},
        {},
        {},
        {},
    )
}
/**
 * This applies the same neutral-background Surface wrapper as lambda3, here around the
 * single-venue variant.
 */
private val lambda5: @Composable () -> Unit = {
    Surface(
        color = LocalSolrinoColors.current.getNeutralBackgroundColor(),
        content = lambda4,
    )
}
