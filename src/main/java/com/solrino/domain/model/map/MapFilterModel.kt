/*
 * Holds one map filter with its id, display text and whether it is selected.
 */
package com.solrino.domain.model.map

data class MapFilterModel(val selected: Boolean, val text: String, val id: String)
