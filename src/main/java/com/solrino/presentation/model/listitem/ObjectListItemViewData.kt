/*
 * Builds the view data for one object entry in a list from its domain model. It passes the model's
 * fields across and folds two restriction flags into a single content restriction value.
 */
package com.solrino.presentation.model.listitem

import com.solrino.domain.model.component.ListItemModel
import com.solrino.presentation.model.type.ContentRestrictionTypeViewData

data class ObjectListItemViewData internal constructor(
    val id: String,
    val title: String,
    val artistName: String,
    val imageUrl: String,
    val isGroup: Boolean,
    val contentRestriction: ContentRestrictionTypeViewData,
    val analytics: Map<String, String>,
) : ListItemViewData() {
    companion object {
        // Sensitive content takes precedence over copyright restrictions
        private fun getContentRestriction(item: ListItemModel.Object): ContentRestrictionTypeViewData {
            return when {
                item.isSensitiveContent -> ContentRestrictionTypeViewData.SENSITIVE
                // This branch is reached only when isSensitiveContent is false. An item with both
                // flags true comes out SENSITIVE, and one with neither flag comes out NONE.
                item.isCopyrightRestricted -> ContentRestrictionTypeViewData.COPYRIGHT
                else -> ContentRestrictionTypeViewData.NONE
            }
        }

        fun from(
            model: ListItemModel.Object
        ): ObjectListItemViewData {
            return ObjectListItemViewData(
                id = model.sid,
                title = model.title,
                artistName = model.artistName,
                imageUrl = model.imageUrl,
                isGroup = model.isGroup,
                contentRestriction = getContentRestriction(model),
                analytics = model.analytics,
            )
        }
    }
}
