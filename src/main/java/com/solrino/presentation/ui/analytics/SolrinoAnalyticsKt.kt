@file:JvmName("SolrinoAnalyticsKt")

package com.solrino.presentation.ui.analytics

import java.util.HashMap

/**
 * Each arg becomes a string; null or non-String values are stored as "unavailable".
 */
fun AnalyticScreen.unbundleAnalytics(): HashMap<String, String> {
    val hashMap = HashMap<String, String>()

    this.args.keySet().forEach { key ->
        this.args.getString(key, "unavailable").let { value ->
            hashMap[key] = value
        }
    }

    return hashMap

}

/**
 * Same rule as unbundleAnalytics.
 */
fun AnalyticEvent.unbundleCIOArgs(): HashMap<String, String> {
    val hashMap = HashMap<String, String>()

    this.args.keySet().forEach { key ->
        hashMap[key] = this.args.getString(key, "unavailable")
    }

    return hashMap

}
