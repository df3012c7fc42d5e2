/*
 * Flattens the args Bundle of a screen or event into a string-keyed HashMap, putting "unavailable"
 * for any key whose value is null or not a String.
 */
package com.solrino.presentation.ui.analytics

fun AnalyticScreen.unbundleAnalytics(): HashMap<String, String> =
    HashMap<String, String>().apply {
        args.keySet().forEach { key -> put(key, args.getString(key, "unavailable")) }
    }

fun AnalyticEvent.unbundleCIOArgs(): HashMap<String, String> =
    HashMap<String, String>().apply {
        args.keySet().forEach { key -> put(key, args.getString(key, "unavailable")) }
    }
