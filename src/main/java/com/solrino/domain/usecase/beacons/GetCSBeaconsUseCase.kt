/*
 * Returns the repository's CS beacon list as is; the result may be null, which callers must
 * handle.
 */
package com.solrino.domain.usecase.beacons

import com.solrino.domain.model.beacons.csasmr.CSBeaconModel
import com.solrino.domain.repository.SolrinoRepository

class GetCSBeaconsUseCase(private val repository: SolrinoRepository) {

    fun execute(): List<CSBeaconModel>? {
        return repository.getCSBeacons()
    }

}
