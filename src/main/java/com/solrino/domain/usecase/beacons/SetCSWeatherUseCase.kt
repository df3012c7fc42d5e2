/*
 * Passes the chosen weather id to the repository synchronously and returns nothing.
 */
package com.solrino.domain.usecase.beacons

import com.solrino.domain.repository.SolrinoRepository

class SetCSWeatherUseCase(private val repository: SolrinoRepository) {

    fun execute(weatherId: String) {
        return repository.setCSWeather(weatherId)
    }

}
