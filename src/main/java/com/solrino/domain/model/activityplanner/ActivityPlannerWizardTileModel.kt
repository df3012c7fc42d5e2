/*
 * One third-screen tile: id, title, optional image, and its own string analytics map.
 */
package com.solrino.domain.model.activityplanner

import com.solrino.domain.model.component.ImageContainerImageModel

data class ActivityPlannerWizardTileModel(
    val id: String,
    val title: String,
    val image: ImageContainerImageModel?,
    val analytics: Map<String, String>
)
