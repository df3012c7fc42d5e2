/*
 * Turns a domain AR card model into display data, copying its text and image fields and converting
 * its action into a GlobalAction.
 */
package com.solrino.presentation.model.component

import com.solrino.domain.model.component.ARCardModel
import com.solrino.presentation.model.action.GlobalAction
import com.solrino.presentation.model.action.toGlobalAction
import com.solrino.presentation.ui.analytics.toSelectComponentEvent

data class ARCardViewData(
    val title: String,
    val creatorName: String,
    val imageUrl: String,
    val action: GlobalAction,
    private val analytics: Map<String, String>,
) {

    companion object {
        /**
         * The model's analytics map is used twice: once converted into a select-component event
         * that is attached to the action, and once stored as is in the private analytics field,
         * which still counts in equals and hashCode.
         */
        fun from(model: ARCardModel) = ARCardViewData(
            title = model.title,
            creatorName = model.creatorName,
            imageUrl = model.imageUrl,
            action = model.action.toGlobalAction(
                analyticEvent = model.analytics.toSelectComponentEvent()
            ),
            analytics = model.analytics,
        )
    }
}
