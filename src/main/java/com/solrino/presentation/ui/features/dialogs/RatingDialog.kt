package com.solrino.presentation.ui.features.dialogs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.solrino.presentation.model.action.GlobalAction
import com.solrino.presentation.model.action.GoBackAction
import com.solrino.presentation.model.type.ButtonTypeViewData
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoTypography
import com.solrino.presentation.ui.designsystem.theme.getTranslation
import com.solrino.presentation.ui.designsystem.view.button.ButtonView
import com.solrino.presentation.ui.features.findActivity
import com.solrino.presentation.viewmodel.AppViewModel

/**
 * Shows the rating prompt. Yes notifies the view model and, once review info has loaded, starts
 * the Play in-app review flow; Later notifies the view model and then sends GoBackAction.
 */
@Suppress("MagicNumber")
@Composable
public fun RatingDialog(
    onAction: (GlobalAction) -> Unit,
    viewModel: AppViewModel = hiltViewModel(),
) {
    val context = LocalContext.current
    // launchReviewFlow below needs the hosting Activity rather than a plain Context, so it is
    // looked up from the composition's context.
    val activity = context.findActivity()

    // Remembered so one ReviewManager survives recomposition; it is also the LaunchedEffect key in
    // rememberReviewTask, so a new instance on each recomposition would restart the review
    // request.
    val reviewManager = remember {
        ReviewManagerFactory.create(context)
    }

    // Null on the first composition and after a failed request; once the request succeeds, the
    // state change recomposes this dialog with a non-null value.
    val reviewInfo = rememberReviewTask(reviewManager)

    Surface(
        shape = RoundedCornerShape(8.dp),
        elevation = 4.dp,
    ) {
        Column(
            modifier = Modifier
                .padding(start = 24.dp, top = 32.dp, end = 24.dp, bottom = 24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = getTranslation("rate.Android.title"),
                style = LocalSolrinoTypography.current.headline6,
                textAlign = TextAlign.Center,
            )

            Spacer(modifier = Modifier.height(8.dp))

            Text(
                text = getTranslation("rate.Android.text"),
                style = LocalSolrinoTypography.current.bodyMedium,
                textAlign = TextAlign.Center,
            )

            Spacer(modifier = Modifier.height(24.dp))

            ButtonView(
                type = ButtonTypeViewData.PRIMARY,
                text = getTranslation("rate.Android.yes"),
                onClick = {
                    viewModel.onRatingDialogYesClicked()

                    reviewInfo?.let {
                        // Runs only when the review request has already succeeded; while it is
                        // pending or after it fails, Yes only notifies the view model.
                        reviewManager.launchReviewFlow(activity, it)
                    }
                },
            )

            Spacer(modifier = Modifier.height(8.dp))

            // Later both records the choice and navigates back, so the view model call must come
            // before GoBackAction leaves this screen.
            ButtonView(
                type = ButtonTypeViewData.GHOST_BLACK,
                text = getTranslation("rate.Android.later"),
                onClick = {
                    viewModel.onRatingDialogLaterClicked()
                    onAction(GoBackAction)
                },
            )
        }
    }
}

@Composable
public fun rememberReviewTask(reviewManager: ReviewManager): ReviewInfo? {
    // Survives recomposition, so a completed request is not lost when the caller redraws.
    val reviewInfoState = remember { mutableStateOf<ReviewInfo?>(null) }

    // Keyed on reviewManager, so the request is made once per manager instance rather than on
    // every recomposition.
    LaunchedEffect(reviewManager) {
        val reviewTask = reviewManager.requestReviewFlow()
        // On failure the state keeps its previous value, normally null, so callers simply never
        // get review info.
        val onTaskComplete: (Task<ReviewInfo>) -> Unit = { task ->
            if (task.isSuccessful) {
                reviewInfoState.value = task.result
            }
        }
        // A Task runs listeners added after it has already finished as well, so the result is
        // stored even if the request completes quickly.
        reviewTask.addOnCompleteListener(onTaskComplete)
    }

    // Reading the state here subscribes the calling composable, which recomposes when the listener
    // stores the result.
    return reviewInfoState.value
}
