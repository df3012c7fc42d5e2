package com.solrino.data.mapping

import com.solrino.data.model.BlockContentResponse
import com.solrino.domain.model.component.PageHeaderImageLargeComponentModel

/**
 * Missing strings become empty, and button stays null when absent.
 */
fun BlockContentResponse.toPageHeaderImageLargeComponent(): PageHeaderImageLargeComponentModel {
    return PageHeaderImageLargeComponentModel(
        title = title.orEmpty(),
        subtitle = subtitle.orEmpty(),
        imageUrl = imageUrl.orEmpty(),
        analytics = analytics.orEmpty(),
        button = button?.toDomain()
    )
}
