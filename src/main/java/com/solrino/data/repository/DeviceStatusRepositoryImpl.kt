/*
 * Adapts the device status data source to the domain interface, mostly passing values straight
 * through.
 */
package com.solrino.data.repository

import com.solrino.data.datasource.DeviceStatusDataSource
import com.solrino.domain.repository.DeviceStatusRepository
import kotlinx.coroutines.flow.Flow

class DeviceStatusRepositoryImpl(
    private val deviceStatusDataSource: DeviceStatusDataSource,
): DeviceStatusRepository {

    /**
     * A null serial becomes an empty string.
     */
    override fun getPhoneSerial(): String =
        deviceStatusDataSource.getDeviceSerial().orEmpty()

    /**
     * Name and code joined by a spaced dash, e.g. 2.1 and 40 give "2.1 - 40".
     */
    override fun getAppVersion(): String =
        deviceStatusDataSource.appVersionName +" - "+ deviceStatusDataSource.appVersionCode

    override fun isPhoneSerialNeeded(): Boolean =
        false

    override fun isNetworkAvailable(): Flow<Boolean> {
        return deviceStatusDataSource.isNetworkAvailable
    }
}
