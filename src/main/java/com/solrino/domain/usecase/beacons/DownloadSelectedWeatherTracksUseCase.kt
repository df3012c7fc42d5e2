/*
 * Passes the chosen weather string straight to the repository and hands back its flow of download
 * progress updates untouched.
 */
package com.solrino.domain.usecase.beacons

import com.solrino.domain.model.player.DownloadProgressModel
import com.solrino.domain.repository.SolrinoRepository
import kotlinx.coroutines.flow.Flow

class DownloadSelectedWeatherTracksUseCase(private val repository: SolrinoRepository) {

    fun download(selectedWeather: String): Flow<DownloadProgressModel> {
        return repository.downloadBeaconsTracks(selectedWeather)
    }
}
