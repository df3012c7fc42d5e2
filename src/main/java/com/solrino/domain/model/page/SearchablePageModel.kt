/*
 * Page content as components plus string analytics; neither field is nullable.
 */
package com.solrino.domain.model.page

import com.solrino.domain.model.component.ComponentModel

data class SearchablePageModel(
    val components: List<ComponentModel>,
    val analytics: Map<String, String>
)
