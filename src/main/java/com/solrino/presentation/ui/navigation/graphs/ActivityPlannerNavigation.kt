package com.solrino.presentation.ui.navigation.graphs

import android.net.Uri
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavOptions
import androidx.navigation.compose.composable
import com.solrino.presentation.model.action.GlobalAction
import com.solrino.presentation.ui.features.activityplanner.ActivityPlannerScreen
import com.solrino.presentation.ui.features.activityplanner.wizard.ActivityPlannerWizardScreen

/**
 * The activity planner wizard and the visit plan it produces. Both view models read the id as the
 * "Id" argument.
 */
fun NavGraphBuilder.addActivityPlannerWizardGraph(
    navController: NavHostController,
    onAction: (GlobalAction) -> Unit,
) {
    composable(route = "activity_planner_wizard_page_route?experienceId={Id}") {
        ActivityPlannerWizardScreen(onAction = onAction)
    }
    // The visit plan, opened by the wizard's result (OpenUserVisit); its create button opens the
    // wizard again for the same id.
    composable(route = "activity_planner_visit_page_route?visitId={Id}") {
        ActivityPlannerScreen(
            onAction = onAction,
            onNavigateToWizard = { id -> navController.navigateToActivityPlannerPage(experienceId = id) }
        )
    }
}

fun NavController.navigateToActivityPlannerPage(
    experienceId: String,
    navOptions: NavOptions? = null,
) {
    navigate("activity_planner_wizard_page_route?experienceId=${Uri.encode(experienceId)}", navOptions)
}

fun NavController.navigateToActivityPlannerVisitPage(
    id: String,
    navOptions: NavOptions? = null,
) {
    navigate("activity_planner_visit_page_route?visitId=${Uri.encode(id)}", navOptions)
}
