package com.renlevex.playservices

import android.os.Bundle
import android.util.Log
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

object SolrinoFirebaseAnalytics {

    /**
     * Track an analytics user property
     *
     * @param name The property key
     * @param value The property value
     */
    fun trackUserProperty(name: String, value: String) {
        firebaseAnalytics?.let {
            it.setUserProperty(name, value)
            Log.d("SolrinoFirebaseAnalytics", "trackUserProperty: $name -> $value")
        }
    }

    /**
     * Track an analytics event
     *
     * @param name The event name
     * @param args The event properties
     */
    fun trackEvent(name: String, args: Bundle) {
        firebaseAnalytics?.let {
            it.logEvent(name, args)
            Log.d("SolrinoFirebaseAnalytics", "trackEvent: $name -> $args")
        }
    }

    /**
     * Set a user id
     *
     * @param id The id to be set
     */
    fun setUserId(id: String?) {
        // A delegated property cannot be smart-cast, so a local copy is null-checked.
        val firebaseAnalytics = firebaseAnalytics
        if (firebaseAnalytics != null) {
            firebaseAnalytics.setUserId(id)
            Log.d("SolrinoFirebaseAnalytics", "setUserId: $id")
        }
    }

    /**
     * Created on the first call to any method, not when the object loads.
     */
    private val firebaseAnalytics: FirebaseAnalytics? by lazy { Firebase.analytics }
}
