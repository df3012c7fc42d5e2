/*
 * Describes one info-page tab: its label, optional icon, heading, body text and string analytics
 * values.
 */
package com.solrino.domain.model.page.fullscreen

import com.solrino.domain.model.component.type.IconTypeModel

data class InfoPageSectionModel(
    val tabTitle: String,
    val tabIcon: IconTypeModel?,
    val title: String,
    val text: String,
    val analytics: Map<String, String>,
)
