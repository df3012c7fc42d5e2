/*
 * Maps a large-image page header domain model into view data with a title, subtitle, analytics
 * map, optional button and image URL.
 */
package com.solrino.presentation.model.header

import com.solrino.domain.model.component.PageHeaderImageLargeComponentModel
import com.solrino.presentation.model.component.ButtonComponentViewData

public class PageHeaderImageLargeViewData(
    val title: String,
    val subtitle: String,
    private val analytics: Map<String, String>,
    val button: ButtonComponentViewData?,
    val imageUrl: String
) : HeaderViewData() {

    public companion object {
        /**
         * Each field is copied one to one, except the button. It is converted only when the model
         * has one and otherwise stays null.
         */
        public fun from(model: PageHeaderImageLargeComponentModel): PageHeaderImageLargeViewData{
            return PageHeaderImageLargeViewData(
                title = model.title,
                subtitle = model.subtitle,
                analytics = model.analytics,
                button = model.button?.let { ButtonComponentViewData.from(it) },
                imageUrl = model.imageUrl
            )
        }
    }

}
