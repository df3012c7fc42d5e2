/*
 * Describes a page header made of an image list, dark and light logos, alt text, analytics and
 * nested ImageHeaderWithButtonComponentModel items.
 */
package com.solrino.domain.model.component

data class PageHeaderImageComponentModel(
    val images: List<String>,
    val logoDark: String,
    val logoLight: String,
    val altText: String,
    val analytics: Map<String, String>,
    val items: List<ImageHeaderWithButtonComponentModel>,
) : ComponentModel()
