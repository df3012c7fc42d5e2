package com.solrino.data.util.interceptor

import android.content.Context
import android.net.ConnectivityManager
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Without a network, requests are answered from the HTTP cache only, so pages fetched before
 * still open offline.
 */
class OfflineCacheInterceptor(private val context: Context) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val request = if (connectivityManager.activeNetwork == null) {
            chain.request().newBuilder().cacheControl(CacheControl.FORCE_CACHE).build()
        } else {
            chain.request()
        }
        return chain.proceed(request)
    }
}
