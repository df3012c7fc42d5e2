/*
 * Reports device facts: a phone serial and whether it is needed, the app version string, and
 * network availability as a Boolean Flow that callers collect to follow connectivity.
 */
package com.solrino.domain.repository;

import androidx.annotation.NonNull;

import kotlinx.coroutines.flow.Flow;

public interface DeviceStatusRepository {

    @NonNull
    String getPhoneSerial();

    boolean isPhoneSerialNeeded();

    @NonNull
    String getAppVersion();

    @NonNull
    Flow<Boolean> isNetworkAvailable();
}
