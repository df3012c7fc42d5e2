/*
 * Turns a CategoryCardModel into card view data, with title renamed to text and the action
 * converted to a GlobalAction.
 */
package com.solrino.presentation.model.listitem

import com.solrino.domain.model.component.CategoryCardModel
import com.solrino.presentation.model.action.GlobalAction
import com.solrino.presentation.model.action.toGlobalAction
import com.solrino.presentation.ui.analytics.toSelectComponentEvent

data class CategoryCardListItemViewData(
    val image: String,
    val text: String,
    val action: GlobalAction,
) {
    companion object {
        /**
         * toGlobalAction receives a select-component event built from the model's analytics, which
         * this class does not otherwise keep.
         */
        fun from(model: CategoryCardModel) = CategoryCardListItemViewData(
            image = model.image,
            text = model.title,
            action = model.action.toGlobalAction(model.analytics.toSelectComponentEvent()),
        )
    }
}
