/*
 * Reports whether the network is available by asking the device status repository.
 */
package com.solrino.domain.usecase

import com.solrino.domain.repository.DeviceStatusRepository

class GetNetworkAvailabilityUseCase(
    private val networkRepository: DeviceStatusRepository,
) {
    fun execute() = networkRepository.isNetworkAvailable()
}
