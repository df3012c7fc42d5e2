/*
 * Reports the device's connection state and network details. On construction it registers a
 * network callback whose handlers keep a set of available networks and publish whether any are
 * present through a StateFlow. Carrier name and network generation are computed on demand: the
 * carrier from the telephony service, and the generation from the active network's type and
 * subtype. Every failing or unknown case yields the string "Unavailable".
 */
package com.solrino.data.datasource

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest
import android.telephony.TelephonyManager

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class DeviceStatusDataSource(
    private val context: Context,
    val appVersionName: String,
    val appVersionCode: Int,
) {

    private val mConnectivityManager: ConnectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /**
     * Starts false, so readers see offline until the system reports a first network through
     * onAvailable.
     */
    private val _isNetworkAvailable = MutableStateFlow(
        false
    )
    val isNetworkAvailable: StateFlow<Boolean> = _isNetworkAvailable.asStateFlow()

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {

        // Being a set, a network reported available twice is counted once and removed by a single
        // onLost.
        private val availableNetworks = mutableSetOf<Network>()

        override fun onAvailable(network: Network) {
            availableNetworks.add(network)
            _isNetworkAvailable.update { true }
        }

        // The flag turns false only once no available network remains.
        override fun onLost(network: Network) {
            availableNetworks.remove(network)
            _isNetworkAvailable.update { availableNetworks.isNotEmpty() }
        }
    }

    init {
        // Registering in init starts the callbacks as soon as the object is built, using a request
        // with the builder's default capabilities.
        mConnectivityManager.registerNetworkCallback(
            NetworkRequest.Builder().build(),
            networkCallback
        )
    }


    fun getCarrierName(): String {
        return try {
            val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            // A blank operator name becomes null through ifBlank, so the elvis turns it into
            // "Unavailable"; any exception from the lookup gives the same result.
            telephonyManager.networkOperatorName.ifBlank { null } ?: "Unavailable"
        } catch (e: Exception) {
            "Unavailable"
        }
    }

    fun getNetwork(): String {
        // When no network is active this is null, the safe call makes the check false, and the
        // method returns "Unavailable".
        val info = mConnectivityManager.activeNetworkInfo

        if (info?.isConnected == true) {
            if (info.type == ConnectivityManager.TYPE_WIFI) {
                return "WIFI"
            } else if (info.type == ConnectivityManager.TYPE_MOBILE) {
                // Mobile subtypes map to a generation label, for example 13 gives "4G" and 20
                // gives "5G"; an unlisted subtype such as 0 gives "Unavailable".
                return when (info.subtype) {
                    1 -> "2G" // NETWORK_TYPE_GPRS
                    2 -> "2G" // NETWORK_TYPE_EDGE
                    3 -> "3G" // NETWORK_TYPE_UMTS
                    4 -> "2G" // NETWORK_TYPE_CDMA
                    5 -> "3G" // NETWORK_TYPE_EVDO_0
                    6 -> "3G" // NETWORK_TYPE_EVDO_A
                    7 -> "2G" // NETWORK_TYPE_1xRTT
                    8 -> "3G" // NETWORK_TYPE_HSDPA
                    9 -> "3G" // NETWORK_TYPE_HSUPA
                    10-> "3G" // NETWORK_TYPE_HSPA
                    11-> "2G" // NETWORK_TYPE_IDEN
                    12-> "3G" // NETWORK_TYPE_EVDO_B
                    13-> "4G" // NETWORK_TYPE_LTE
                    14-> "3G" // NETWORK_TYPE_EHRPD
                    15-> "3G" // NETWORK_TYPE_HSPAP
                    16-> "2G" // NETWORK_TYPE_GSM
                    17-> "3G" // NETWORK_TYPE_TD_SCDMA
                    18-> "4G" // NETWORK_TYPE_IWLAN
                    19-> "4G" // NETWORK_TYPE_LTE_CA
                    20-> "5G" // NETWORK_TYPE_NR
                    else -> "Unavailable"
                }
            }
        }

        // Also reached when connected over a type other than WiFi or mobile.
        return "Unavailable"
    }

    fun getDeviceSerial(): String? {
        return null
    }

    companion object
}
