/*
 * Component that holds a list of banners, an Int delay and a size type.
 */
package com.solrino.domain.model.component

import com.solrino.domain.model.component.type.ComponentSizeTypeModel

data class FeedCardComponentModel(
    val banners: List<FeedCardBannerModel>,
    val delay: Int,
    val size: ComponentSizeTypeModel,
) : ComponentModel()
