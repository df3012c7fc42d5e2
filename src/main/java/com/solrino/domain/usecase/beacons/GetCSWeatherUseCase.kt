/*
 * Returns the repository's CS weather string unchanged, without suspending.
 */
package com.solrino.domain.usecase.beacons

import com.solrino.domain.repository.SolrinoRepository

class GetCSWeatherUseCase(private val repository: SolrinoRepository) {

    fun execute(): String {
        return repository.getCSWeather()
    }

}
