/*
 * Exposes a map filter's id as its CharSequence label, in the shape of a function value.
 */
package com.solrino.data.repository

import com.solrino.domain.model.map.MapFilterModel

internal object CreateMapFiltersRequestLabel : (MapFilterModel) -> CharSequence {
    override fun invoke(it: MapFilterModel): CharSequence {
        return it.id
    }
}
