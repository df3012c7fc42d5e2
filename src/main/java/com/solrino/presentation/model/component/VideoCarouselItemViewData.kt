/*
 * Presentation form of one video carousel entry. The title, subtitle, time text, image URL and
 * analytics come straight from the domain model, and the model's action is converted to a
 * GlobalAction through toGlobalAction.
 */
package com.solrino.presentation.model.component

import com.solrino.domain.model.component.VideoCarouselItemComponentModel
import com.solrino.presentation.model.action.GlobalAction
import com.solrino.presentation.model.action.toGlobalAction

data class VideoCarouselItemViewData(
    val title: String,
    val subtitle: String,
    val timeText: String,
    val imageUrl: String,
    val action: GlobalAction,
    val analytics: Map<String, String>
) {
    companion object {
        /**
         * The strings and the analytics map are passed on as the same values, and the action
         * conversion runs once for each call.
         */
        fun from(model: VideoCarouselItemComponentModel) = with(model) {
            VideoCarouselItemViewData(
                title = title,
                subtitle = subtitle,
                timeText = timeText,
                imageUrl = imageUrl,
                action = action.toGlobalAction(),
                analytics = analytics
            )
        }
    }
}
