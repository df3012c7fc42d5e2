/*
 * Pairs southWest and northEast LocationPointModel corners as a plain value, not a ComponentModel.
 */
package com.solrino.domain.model.component

data class BoundsModel(
    val southWest: LocationPointModel,
    val northEast: LocationPointModel,
)
