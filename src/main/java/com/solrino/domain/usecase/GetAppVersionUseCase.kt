/*
 * Returns the app version reported by the device status repository.
 */
package com.solrino.domain.usecase

import com.solrino.domain.repository.DeviceStatusRepository

class GetAppVersionUseCase(
    private val repository: DeviceStatusRepository,
) {
    fun execute() = repository.getAppVersion()
}
