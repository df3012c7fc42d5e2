/*
 * Holds image items; sid is private yet still shapes equals, hashCode and toString.
 */
package com.solrino.domain.model.component

data class ImageContainerComponentModel(
    private val sid: String,
    val analytics: Map<String, String>,
    val items: List<ImageContainerItemModel>,
) : ComponentModel()
