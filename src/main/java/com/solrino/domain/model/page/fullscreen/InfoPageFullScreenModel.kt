/*
 * Holds one full-screen info page: a title, overline, expandable description and image, plus a
 * list of tabbed sections.
 */
package com.solrino.domain.model.page.fullscreen

import com.solrino.domain.model.action.ActionModel
import com.solrino.domain.model.component.ExpandableTextComponentModel
import com.solrino.domain.model.component.ImageContainerImageModel

/**
 * mapAction is nullable, so a page may have no map action.
 */
data class InfoPageFullScreenModel(
    val title: String,
    val description: ExpandableTextComponentModel,
    val overline: String,
    val sections: List<InfoPageSectionModel>,
    val image: ImageContainerImageModel,
    val mapAction: ActionModel?,
)
