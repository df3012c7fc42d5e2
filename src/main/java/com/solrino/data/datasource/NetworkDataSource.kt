/*
 * Wraps ConnectivityManager's default-network callbacks in a cold Flow that registers when
 * collected and unregisters when the collector stops.
 */
package com.solrino.data.datasource

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Whether the device has a default network, from the current state and then each change.
 */
class NetworkDataSource(private val context: Context) {

    fun isNetworkAvailable(): Flow<Boolean> = callbackFlow {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkCallback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                trySend(true)
            }

            override fun onLost(network: Network) {
                // Rechecks activeNetwork instead of sending false, so losing one network while
                // another is still active reports true.
                trySend(connectivityManager.activeNetwork != null)
            }
        }
        // Sends the current state first. If registering then reports the same state through
        // onAvailable, distinctUntilChanged drops the repeat.
        trySend(connectivityManager.activeNetwork != null)
        connectivityManager.registerDefaultNetworkCallback(networkCallback)
        awaitClose { connectivityManager.unregisterNetworkCallback(networkCallback) }
    }.distinctUntilChanged()
}
