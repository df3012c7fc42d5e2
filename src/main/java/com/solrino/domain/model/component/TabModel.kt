/*
 * One tab: a name, an optional icon, and the list of components shown inside it.
 */
package com.solrino.domain.model.component

import com.solrino.domain.model.component.type.IconTypeModel

data class TabModel(
    val name: String,
    val icon: IconTypeModel?,
    val components: List<ComponentModel>
)
