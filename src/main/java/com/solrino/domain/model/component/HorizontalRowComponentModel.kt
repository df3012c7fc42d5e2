/*
 * Groups components in a row; entries can be rows themselves, allowing nesting.
 */
package com.solrino.domain.model.component

data class HorizontalRowComponentModel(
    val blocks: List<ComponentModel>
) : ComponentModel()
