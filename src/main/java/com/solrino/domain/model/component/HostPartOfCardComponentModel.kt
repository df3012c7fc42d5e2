/*
 * Card section showing a header above a list of host entries.
 */
package com.solrino.domain.model.component

data class HostPartOfCardComponentModel(
    val header: String,
    val items: List<HostListItemModel>
) : ComponentModel()
