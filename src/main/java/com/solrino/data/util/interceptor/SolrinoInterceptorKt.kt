/*
 * Request helpers: a carrier header that falls back to Unavailable when OkHttp rejects the value,
 * and annotation lookup on a request's Retrofit service method.
 */
@file:JvmName("SolrinoInterceptorKt")

package com.solrino.data.util.interceptor

import okhttp3.Request

import retrofit2.Invocation

fun Request.Builder.addCarrierHeader(carrierValue: String): Request.Builder {
    return try {
        addHeader("X-Solrino-CarrierName", carrierValue)
    } catch (e: Exception) {
        addHeader("X-Solrino-CarrierName", "Unavailable")
    }
}

/**
 * Requests not built by Retrofit carry no Invocation tag, so this returns null for them.
 */
fun <T : Annotation> Request.getAnnotation(annotationClass: Class<T>): T? {
    return tag(Invocation::class.java)?.method()?.getAnnotation(annotationClass)
}

fun Request.shouldSkipInterceptor(): Boolean {
    return getAnnotation(SkipInterceptor::class.java) != null
}
