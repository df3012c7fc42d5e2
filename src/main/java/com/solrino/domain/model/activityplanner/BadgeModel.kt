/*
 * A badge: text, a style from BadgeStyleModel, and an optional icon.
 */
package com.solrino.domain.model.activityplanner

import com.solrino.domain.model.component.type.IconTypeModel

data class BadgeModel(
    val text: String,
    val style: BadgeStyleModel,
    val icon: IconTypeModel?,
)
