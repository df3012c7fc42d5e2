/*
 * Reads the CS intro screen model from the repository synchronously and returns it as a non-null
 * value.
 */
package com.solrino.domain.usecase.beacons

import com.solrino.domain.model.beacons.csasmr.CSIntroScreenModel
import com.solrino.domain.repository.SolrinoRepository

class GetCSIntroScreenUseCase(private val repository: SolrinoRepository) {

    fun execute(): CSIntroScreenModel {
        return repository.getCSIntroScreen()
    }

}
