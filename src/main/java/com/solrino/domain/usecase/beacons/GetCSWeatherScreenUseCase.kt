/*
 * Reads the CS weather screen model from the repository without suspending and passes it back
 * unchanged.
 */
package com.solrino.domain.usecase.beacons

import com.solrino.domain.model.beacons.csasmr.CSWeatherScreenModel
import com.solrino.domain.repository.SolrinoRepository

class GetCSWeatherScreenUseCase(
    private val repository: SolrinoRepository
) {
    fun execute(): CSWeatherScreenModel {
        return repository.getCSWeatherScreen()
    }
}
