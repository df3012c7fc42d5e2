/*
 * Holds a small full-width banner as an immutable ComponentModel subtype.
 */
package com.solrino.domain.model.component

import com.solrino.domain.model.action.ActionModel
import com.solrino.domain.model.component.type.ButtonTypeModel

/**
 * Has the same fields as BannerLargeDefaultComponentModel except venueName and unhideId; action
 * stays nullable.
 */
data class BannerSmallFullWidthComponentModel(
    val action: ActionModel?,
    val title: String,
    val text: String,
    val buttonText: String,
    val buttonType: ButtonTypeModel,
    val imageUrl: String,
    val analytics: Map<String, String>
) : ComponentModel()
