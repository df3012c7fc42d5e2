package com.solrino.domain.model.component

/**
 * Coordinates are stored as given, with no range check.
 *
 * @property latitude latitude
 * @property longitude longitude
 */
data class StaticMapCardComponentModel(
    val latitude: Double,
    val longitude: Double
) : ComponentModel()
