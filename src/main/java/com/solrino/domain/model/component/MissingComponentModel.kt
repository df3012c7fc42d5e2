package com.solrino.domain.model.component

/**
 * A component whose name the app does not know; component keeps that name.
 */
data class MissingComponentModel(
    val component: String
) : ComponentModel()
