/*
 * Copies a sponsored card's text, link and light and dark logo URL lists from the domain model
 * into presentation data.
 */
package com.solrino.presentation.model.component

import com.solrino.domain.model.component.SponsoredCardComponentModel

data class SponsoredCardComponentViewData (
    val text: String,
    val url: String,
    val lightLogoUrls: List<String>,
    val darkLogoUrls: List<String>
) : ComponentViewData() {

    companion object {
        /**
         * Field-for-field copy with no checks, so empty strings or lists pass through as they are.
         */
        fun from(model: SponsoredCardComponentModel) = SponsoredCardComponentViewData(
            text = model.text,
            url = model.url,
            lightLogoUrls = model.lightLogoUrls,
            darkLogoUrls = model.darkLogoUrls
        )
    }
}
