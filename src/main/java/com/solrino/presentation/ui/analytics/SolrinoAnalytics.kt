/*
 * Sends the app's analytics calls to Firebase Analytics and Customer.io from a single object. Each
 * public call first writes a debug log under one shared tag and then reports to Firebase. Screens
 * always reach Customer.io as well, user ids reach it only when non-null, and only four event
 * types reach it. Login state and user properties go to Firebase only.
 */
package com.solrino.presentation.ui.analytics

import android.util.Log
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import io.customer.sdk.CustomerIO
import java.util.Date

object SolrinoAnalytics {
    private const val SOLRINO_ANALYTICS_TAG = "SolrinoAnalytics"

    /**
     * Reports each screen to Customer.io twice with the same unbundled args. The first report is a
     * screen named by the page_type arg, falling back to "unnamedPage" when that arg is absent.
     * The second is a page_view event.
     */
    private fun trackScreenCIO(screen: AnalyticScreen) {
        val customerIO = CustomerIO.instance()
        customerIO.screen(
            screen.args.getString("page_type", "unnamedPage"),
            screen.unbundleAnalytics()
        )
        customerIO.track("page_view", screen.unbundleAnalytics())
    }

    /**
     * A null id still goes to Firebase, which clears the stored user id. Customer.io identify runs
     * only for a non-null id.
     */
    fun setUserId(userId: String?) {
        Log.d(SOLRINO_ANALYTICS_TAG, "Set UserId: $userId")
        Firebase.analytics.setUserId(userId)
        userId?.let {
            val customerIO = CustomerIO.instance()
            customerIO.identify(it)
        }
    }

    fun setUserLogged(isUserLogged: Boolean) {
        Log.d(SOLRINO_ANALYTICS_TAG, "Set User Logged: $isUserLogged")
        // Firebase user properties are strings, so the flag is stored as "true" or "false".
        Firebase.analytics.setUserProperty("user_logged", isUserLogged.toString())
    }

    fun trackEvent(event: AnalyticEvent) {
        Log.d(SOLRINO_ANALYTICS_TAG, "${event.name}: ${event.args}")

        // Every event goes to Firebase under its own name. Customer.io receives only the cases
        // below, and all other events fall through to the empty else.
        Firebase.analytics.logEvent(event.name, event.args)
        when (event) {
            is AnalyticEvent.AddFavorite -> {
                CustomerIO.instance().track("favourited", event.unbundleCIOArgs())
            }
            is AnalyticEvent.MediaPlayerTrackStart -> {
                CustomerIO.instance().track("track_played", event.unbundleCIOArgs())
            }
            is AnalyticEvent.MediaPlayerTrackComplete -> {
                CustomerIO.instance().track("track_completed", event.unbundleCIOArgs())
            }
            is AnalyticEvent.MarketingConsentUpdate -> {
                // A consent change updates the Customer.io profile instead of tracking an event. A
                // missing email or name is sent as an empty string. The timestamp is epoch
                // milliseconds divided by 1000 in whole seconds, so 5999 ms becomes "5".
                CustomerIO.instance().setProfileAttributes(
                    attributes = mapOf(
                        "consent_given" to event.isConsentGiven,
                        "email" to (event.userDetailsModel.email ?: ""),
                        "first_name" to (event.userDetailsModel.firstName ?: ""),
                        "last_name" to (event.userDetailsModel.lastName ?: ""),
                        "consent_timestamp" to (Date().time / 1000).toString()
                    )
                )
            }
            else -> {}
        }
    }

    fun trackScreen(event: AnalyticScreen) {
        Log.d(SOLRINO_ANALYTICS_TAG, "screen_view: ${event.args}")
        // Screens reach Firebase as a screen_view event, with the screen's args as parameters.
        Firebase.analytics.logEvent("screen_view", event.args)
        trackScreenCIO(event)
    }

    fun trackUserProperty(property: AnalyticProperty) {
        Log.d(
            SOLRINO_ANALYTICS_TAG,
            "Updating user property: ${property.property} with value: ${property.arg}"
        )
        Firebase.analytics.setUserProperty(
            property.property,
            property.arg
        )
    }
}
