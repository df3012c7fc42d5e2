package com.solrino.domain.model.component

/**
 * Pixels are not checked, so zero or negative values are kept as given. Two spacings are equal
 * when their pixel counts match.
 */
data class SpacingComponentModel(
    val pixels: Int
) : ComponentModel()
