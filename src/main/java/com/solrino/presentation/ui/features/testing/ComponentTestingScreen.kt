/*
 * Shows a fixed preview screen: a top bar with a back arrow and, below it, one activity card
 * filled with hard-coded sample values. The only event it raises is GoBackAction, sent through
 * onAction when the arrow is tapped. The card itself is given NoAction and an empty analytics map,
 * so no caller-supplied handler is wired to it.
 */
package com.solrino.presentation.ui.features.testing

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource

import com.solrino.presentation.R
import com.solrino.presentation.model.action.GlobalAction
import com.solrino.presentation.model.action.GoBackAction
import com.solrino.presentation.model.action.NoAction
import com.solrino.presentation.model.activityplanner.BadgeViewData
import com.solrino.presentation.model.activityplanner.activity.ActivityCardViewData
import com.solrino.presentation.ui.designsystem.components.activityplanner.ActivityCardComponent
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoColors
import com.solrino.presentation.ui.designsystem.view.topbar.TopBarActionView
import com.solrino.presentation.ui.designsystem.view.topbar.TopBarView

@Composable
fun ComponentTestingScreen(
    onAction: (GlobalAction) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(LocalSolrinoColors.current.extendedPalette.david),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The back button is passed as TopBarView's first, positional argument. Its tap becomes
        // GoBackAction, so navigation happens wherever onAction is handled.
        TopBarView(
            {
                TopBarActionView(
                    icon = painterResource(id = R.drawable.ic_arrow_back),
                    onClick = {
                        onAction(GoBackAction)
                    }
                )
            }
        )

        // The inner column sits below the top bar and centres the card horizontally, while the
        // outer column keeps the top bar aligned to the start on the theme's david background.
        Column(
            modifier = Modifier
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The sample values give a checked card with an image, location, floor, date and
            // duration. They also give six badges, four of which share the same text, so the card
            // is shown with a long badge list that includes repeated labels.
            ActivityCardComponent(
                viewData = ActivityCardViewData(
                    sid = "",
                    title = "Activity Name",
                    isChecked = true,
                    image = "https://picsum.photos/id/237/200/300",
                    location = "Courtyard",
                    floor = "Ground & 1st floor",
                    date = "In line with opening hours",
                    duration = "30 min",
                    action = NoAction,
                    badges = listOf(
                        BadgeViewData("Open"),
                        BadgeViewData("Closed"),
                        BadgeViewData("Open Now"),
                        BadgeViewData("Open Now"),
                        BadgeViewData("Open Now"),
                        BadgeViewData("Open Now")
                    ),
                    analytics = emptyMap()
                )
            ) {

            }
        }
    }
}
