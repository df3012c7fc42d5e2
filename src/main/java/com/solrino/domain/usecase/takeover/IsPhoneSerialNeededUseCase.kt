/*
 * Reports whether a phone serial is needed by asking the device status repository.
 */
package com.solrino.domain.usecase.takeover

import com.solrino.domain.repository.DeviceStatusRepository

class IsPhoneSerialNeededUseCase(
    private val repository: DeviceStatusRepository
) {
    fun execute():Boolean = repository.isPhoneSerialNeeded()
}
