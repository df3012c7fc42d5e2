/*
 * Component grouping filter buttons with nested child components under one id.
 */
package com.solrino.domain.model.component

data class SearchableComponentModel(
    val id: String,
    val filterButtons: List<ButtonComponentModel>,
    val components: List<ComponentModel>
): ComponentModel()
