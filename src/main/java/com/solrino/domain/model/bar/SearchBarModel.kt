/*
 * Holds a search bar's placeholder text and an optional action.
 */
package com.solrino.domain.model.bar

import com.solrino.domain.model.action.ActionModel

data class SearchBarModel(
    val placeHolder: String,
    val action: ActionModel?,
)
