/*
 * Holds a large banner component as an immutable ComponentModel subtype, with venue, title, text,
 * a typed button and an image URL.
 */
package com.solrino.domain.model.component

import com.solrino.domain.model.action.ActionModel
import com.solrino.domain.model.component.type.ButtonTypeModel

/**
 * Only action and unhideId may be null; every other field must be supplied.
 */
data class BannerLargeDefaultComponentModel(
    val action: ActionModel?,
    val venueName: String,
    val title: String,
    val text: String,
    val buttonText: String,
    val buttonType: ButtonTypeModel,
    val imageUrl: String,
    val analytics: Map<String, String>,
    val unhideId: String?,
) : ComponentModel()
