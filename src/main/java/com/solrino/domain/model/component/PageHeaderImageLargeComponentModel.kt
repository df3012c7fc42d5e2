/*
 * Large header component data: texts, image URL, analytics map, optional button.
 */
package com.solrino.domain.model.component

data class PageHeaderImageLargeComponentModel(
    val title: String,
    val subtitle: String,
    val analytics: Map<String, String>,
    val imageUrl: String,
    val button: ButtonComponentModel?
) : ComponentModel()
