/*
 * Groups ActivityModel items under a sid, title, description, optional image and a
 * string-to-string analytics map.
 */
package com.solrino.domain.model.activityplanner

import com.solrino.domain.model.component.ImageContainerImageModel

data class ActivityContainerGroupModel(
    val sid: String,
    val title: String,
    val description: String,
    val imageResponse: ImageContainerImageModel?,
    val items: List<ActivityModel>,
    val analytics: Map<String, String>
)
