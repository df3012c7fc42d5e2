/*
 * Immutable value pairing type and action strings with two string-keyed maps of arbitrary values.
 */
package com.solrino.domain.model.cio

data class CIOEmailModel(
    val type: String,
    val action: String,
    val identifiers: Map<String, Any>,
    val attributes: Map<String, Any>
)
