/*
 * Decorates outgoing requests with client headers: fixed key and environment values, app version,
 * language, location, time zone, connection type and carrier, plus the Firebase ID token and the
 * device serial when available. Requests whose Retrofit method is marked to skip pass through
 * untouched.
 */
package com.solrino.data.util.interceptor

import com.renlevex.playservices.SolrinoFirebaseAuth
import com.solrino.data.datasource.DeviceStatusDataSource
import com.solrino.data.datasource.LocalDataSource

import java.util.TimeZone

import kotlinx.coroutines.runBlocking

import okhttp3.Interceptor
import okhttp3.Response

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class SolrinoInterceptor(
    private val appVersionCode: Int,
    private val localDataSource: LocalDataSource,
    private val deviceStatusDataSource: DeviceStatusDataSource
) : Interceptor {

    /**
     * Bridges the Firebase token task into a suspend call. A missing signed-in user, cancellation
     * or failure all resume with null. getIdToken(false) reuses a cached token unless it has
     * expired.
     */
    suspend fun getUserToken(): String? {
        return suspendCoroutine { continuation ->
            val firebaseUser = SolrinoFirebaseAuth.getCurrentUser()
            if (firebaseUser == null) {
                continuation.resume(null)
            } else {
                firebaseUser.getIdToken(false)
                    .addOnCanceledListener { continuation.resume(null) }
                    .addOnFailureListener { continuation.resume(null) }
                    .addOnSuccessListener { continuation.resume(it.token) }
            }
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = if (!chain.request().shouldSkipInterceptor()) {
            // runBlocking holds the calling OkHttp thread until the token task completes, since
            // intercept itself cannot suspend.
            val userToken = runBlocking {
                getUserToken()
            }

            // header replaces any value the request already carries for that name, whereas the
            // addHeader calls below append.
            val newRequest = chain.request().newBuilder()
                .header("X-Solrino-Key", "<SOLRINO_API_KEY>")
                .header("X-Solrino-ClientVersion", appVersionCode.toString())
                .header("Accept-Language", localDataSource.getLanguage())
                .header("X-Solrino-Location", localDataSource.getLocationAsString())
                .header("X-Solrino-Environment", "PROD")
                .header("X-Solrino-TimeZone", TimeZone.getDefault().id)
                .header("X-Solrino-ClientBuildDate", "20250707")
                .header("X-Solrino-ConnectionType", deviceStatusDataSource.getNetwork())
                .addCarrierHeader(deviceStatusDataSource.getCarrierName())

            // An empty or missing token means the header is left out rather than sent blank.
            if (!userToken.isNullOrEmpty()) {
                newRequest.addHeader("X-FirebaseAuth", userToken)
            }
            deviceStatusDataSource.getDeviceSerial()?.let {
                newRequest.addHeader("X-Solrino-DeviceSerial", it)
            }
            newRequest.build()
        } else {
            chain.request()
        }
        return chain.proceed(request)
    }
}
