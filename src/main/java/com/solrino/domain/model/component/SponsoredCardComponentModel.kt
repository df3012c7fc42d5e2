/*
 * Sponsored card with text, a url, and separate light and dark logo URL lists.
 */
package com.solrino.domain.model.component

data class SponsoredCardComponentModel(
    val text: String,
    val url: String,
    val lightLogoUrls: List<String>,
    val darkLogoUrls: List<String>
) : ComponentModel()
