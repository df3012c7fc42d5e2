/*
 * Reads the phone serial synchronously from the device status repository and returns it unchanged.
 */
package com.solrino.domain.usecase.takeover

import com.solrino.domain.repository.DeviceStatusRepository

class GetPhoneSerialUseCase(
    private val repository: DeviceStatusRepository,
) {
    fun execute(): String = repository.getPhoneSerial()

}
