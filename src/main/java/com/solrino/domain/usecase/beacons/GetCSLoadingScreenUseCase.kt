/*
 * Reads the CS loading screen model from the repository on the calling thread and returns it
 * non-null.
 */
package com.solrino.domain.usecase.beacons

import com.solrino.domain.model.beacons.csasmr.CSLoadingScreenModel
import com.solrino.domain.repository.SolrinoRepository

class GetCSLoadingScreenUseCase(private val repository: SolrinoRepository) {

    fun execute(): CSLoadingScreenModel {
        return repository.getCSLoadingScreen()
    }

}
