/*
 * Sends the app's analytics to two backends, the SolrinoFirebaseAnalytics wrapper and the
 * Customer.io SDK, and keeps no state of its own. Each public method logs to Logcat and then
 * forwards to Firebase. User ids, screens and a few event types also go to Customer.io, while user
 * properties reach Firebase only.
 */
package com.solrino.presentation.ui.analytics

import android.util.Log
import com.renlevex.playservices.SolrinoFirebaseAnalytics
import io.customer.sdk.CustomerIO
import java.util.Date

object SolrinoOnlineAnalytics {

    fun setUserId(id: String?) {
        Log.d("SolrinoAnalytics", "Set UserId: $id")
        SolrinoFirebaseAnalytics.setUserId(id)
        // Only a non-null id is passed to Customer.io identify, but a null id still reaches
        // Firebase.
        id?.let { CustomerIO.instance().identify(it) }
    }

    fun setUserLogged(isUserLogged: Boolean) {
        Log.d("SolrinoAnalytics", "Set User Logged: $isUserLogged")
        SolrinoFirebaseAnalytics.trackUserProperty("user_logged", isUserLogged.toString())
    }

    fun trackScreen(event: AnalyticScreen) {
        Log.d("SolrinoAnalytics", "screen_view: ${event.args}")
        SolrinoFirebaseAnalytics.trackEvent("screen_view", event.args)
        trackScreenCIO(event)
    }

    private fun trackScreenCIO(screen: AnalyticScreen){
        // Bundle.getString returns the default when the key is missing or null, so a screen
        // without page_type is named "unnamedPage/...".
        val pageType = screen.args.getString("page_type", "unnamedPage")
        val pageContentSid = screen.args.getString("page_content_sid", "")
        // The screen name joins both values with a slash. For example, page_type "album" with no
        // page_content_sid gives "album/".
        CustomerIO.instance().screen("$pageType/$pageContentSid", screen.unbundleAnalytics())
        // The same screen is also recorded as a page_view event with the same attributes.
        CustomerIO.instance().track("page_view", screen.unbundleAnalytics())
    }

    fun trackEvent(event: AnalyticEvent) {
        Log.d("SolrinoAnalytics", "${event.name}: ${event.args}")
        SolrinoFirebaseAnalytics.trackEvent(event.name, event.args)
        // Only these five event types reach Customer.io. MarketingConsentUpdate updates profile
        // attributes rather than tracking an event, and every other type goes to Firebase only.
        when (event) {
            is AnalyticEvent.AddFavorite -> CustomerIO.instance().track("favourited", event.unbundleCIOArgs())
            is AnalyticEvent.MediaPlayerTrackStart -> CustomerIO.instance().track("track_start", event.unbundleCIOArgs())
            is AnalyticEvent.MediaPlayerTrackComplete -> CustomerIO.instance().track("track_complete", event.unbundleCIOArgs())
            is AnalyticEvent.ScanRecognitionFound -> CustomerIO.instance().track("scan_recognition_hit", event.unbundleCIOArgs())
            is AnalyticEvent.MarketingConsentUpdate -> {
                // Null email or name fields are sent as empty strings. The timestamp is
                // milliseconds divided by 1000 with integer truncation, so 12_999 ms becomes "12".
                CustomerIO.instance().setProfileAttributes(
                    mapOf(
                        "consent_given" to event.isConsentGiven,
                        "email" to (event.userDetailsModel.email ?: ""),
                        "first_name" to (event.userDetailsModel.firstName ?: ""),
                        "last_name" to (event.userDetailsModel.lastName ?: ""),
                        // seconds since epoch
                        "consent_timestamp" to (Date().time / 1000).toString()
                    )
                )
            }
            else -> return
        }

    }

    fun trackUserProperty(property: AnalyticProperty) {
        Log.d("SolrinoAnalytics", "Updating user property: ${property.property} with value: ${property.arg}")
        SolrinoFirebaseAnalytics.trackUserProperty(property.property, property.arg)
    }
}
