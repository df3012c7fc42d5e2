package com.solrino.data.mapping

import com.solrino.data.model.BlockContentResponse
import com.solrino.domain.model.component.PageHeaderImageLargeComponentModel

/**
 * The block's title fills header. Missing strings become empty, and button stays null when absent.
 */
fun BlockContentResponse.toPageHeaderImageLargeComponent(): PageHeaderImageLargeComponentModel {
    return PageHeaderImageLargeComponentModel(
        header = title.orEmpty(),
        subtitle = subtitle.orEmpty(),
        imageURL = imageUrl.orEmpty(),
        analytics = analytics.orEmpty(),
        button = button?.toDomain()
    )
}
