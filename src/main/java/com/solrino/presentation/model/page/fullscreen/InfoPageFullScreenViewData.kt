/*
 * Converts a domain full-screen info page model into the view data the presentation layer uses for
 * that page. The title and overline strings are copied as they are. The description, image and map
 * action are each passed to their own converter.
 */
package com.solrino.presentation.model.page.fullscreen

import com.solrino.domain.model.page.fullscreen.InfoPageFullScreenModel
import com.solrino.domain.model.page.fullscreen.InfoPageSectionModel
import com.solrino.presentation.model.action.GlobalAction
import com.solrino.presentation.model.action.toGlobalAction
import com.solrino.presentation.model.component.ExpandableTextComponentViewData
import com.solrino.presentation.model.component.ImageContainerImageViewData

data class InfoPageFullScreenViewData(
    val title: String,
    val description: ExpandableTextComponentViewData,
    val overline: String,
    val sections: List<InfoPageSectionViewData>,
    val image: ImageContainerImageViewData,
    val mapAction: GlobalAction,
) {
    companion object {
        fun from(model: InfoPageFullScreenModel): InfoPageFullScreenViewData = InfoPageFullScreenViewData(
            title = model.title,
            overline = model.overline,
            description = ExpandableTextComponentViewData.from(model.description),
            image = ImageContainerImageViewData.from(model.image),
            sections = model.sections.map { InfoPageSectionViewData.from(it) },
            mapAction = model.mapAction.toGlobalAction()
        )
    }
}
