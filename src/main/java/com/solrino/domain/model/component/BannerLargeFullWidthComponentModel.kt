/*
 * Domain data for a large full-width banner component: an optional action, light and dark logo
 * URLs, title, body text, button text and style, image URL and analytics.
 */
package com.solrino.domain.model.component

import com.solrino.domain.model.action.ActionModel
import com.solrino.domain.model.component.type.ButtonTypeModel

data class BannerLargeFullWidthComponentModel(
    val action: ActionModel?,
    val logoLightImageUrl: String,
    val logoDarkImageUrl: String,
    val title: String,
    val text: String,
    val buttonText: String,
    val buttonType: ButtonTypeModel,
    val imageUrl: String,
    val analytics: Map<String, String>,
) : ComponentModel()
