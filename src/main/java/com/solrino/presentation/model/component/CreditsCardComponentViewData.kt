package com.solrino.presentation.model.component

import com.solrino.domain.model.component.CreditsCardComponentModel

data class CreditsCardComponentViewData(
    val shortDescription: String?,
    val copyrightViewData: List<CopyrightViewData>
) : ComponentViewData() {

    companion object {
        fun from(model: CreditsCardComponentModel) =
            CreditsCardComponentViewData(
                shortDescription = model.shortDescription,
                copyrightViewData = model.copyright.map {
                    CopyrightViewData.from(it)
                }
            )
    }
}
