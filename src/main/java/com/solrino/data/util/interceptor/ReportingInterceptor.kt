/*
 * Passes each request on unchanged. When the response code is outside 200-299, it logs the code
 * and URL and records a non-fatal Crashlytics exception. Exceptions from proceed propagate
 * unreported.
 */
package com.solrino.data.util.interceptor

import android.util.Log

import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class ReportingInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request: Request = chain.request()
        val response: Response = chain.proceed(request)

        if (!response.isSuccessful) {
            Log.d("ReportingInterceptor", "Error ${response.code} - ${response.request.url}")
            Firebase.crashlytics.recordException(Throwable("Error ${response.code} - ${response.request.url}"))
        }
        return response
    }
}
