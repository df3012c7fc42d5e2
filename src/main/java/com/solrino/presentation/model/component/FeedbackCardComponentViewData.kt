/*
 * Gives a feedback card its two reactions, each an AnalyticAction whose only content is a
 * ClickButton analytics event built from the model.
 */
package com.solrino.presentation.model.component

import androidx.compose.runtime.Stable
import com.solrino.domain.model.component.FeedbackCardComponentModel
import com.solrino.presentation.model.action.AnalyticAction
import com.solrino.presentation.ui.analytics.AnalyticEvent

@Stable
data class FeedbackCardComponentViewData(
    val like: AnalyticAction,
    val dislike: AnalyticAction,
) : ComponentViewData() {
    companion object {
        /**
         * like and dislike are built the same way and differ only in which analytics the model
         * supplies for each.
         */
        fun from(model: FeedbackCardComponentModel) =
            FeedbackCardComponentViewData(
                like = AnalyticAction(
                    analyticEvent = AnalyticEvent.ClickButton(
                        analytics = model.like,
                    ),
                ),
                dislike = AnalyticAction(
                    analyticEvent = AnalyticEvent.ClickButton(
                        analytics = model.dislike,
                    ),
                ),

                )
    }
}
