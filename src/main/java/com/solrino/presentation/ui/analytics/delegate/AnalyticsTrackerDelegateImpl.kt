/*
 * Implements the tracker delegate by forwarding each callback to SolrinoAnalytics. Event and
 * screen None placeholders are dropped here, so they reach neither Firebase nor Customer.io.
 */
package com.solrino.presentation.ui.analytics.delegate

import com.solrino.presentation.ui.analytics.AnalyticEvent
import com.solrino.presentation.ui.analytics.AnalyticProperty
import com.solrino.presentation.ui.analytics.AnalyticScreen
import com.solrino.presentation.ui.analytics.SolrinoAnalytics

class AnalyticsTrackerDelegateImpl : AnalyticsTrackerDelegate {
    override fun onSetUserId(userId: String?) {
        SolrinoAnalytics.setUserId(userId)
    }

    override fun onUserLogged(isExistingUser: Boolean) {
        // The isExistingUser flag is forwarded unchanged as the user_logged property value.
        SolrinoAnalytics.setUserLogged(isExistingUser)
    }

    override fun onTrackEvent(event: AnalyticEvent) {
        if (event is AnalyticEvent.None) {
            return
        }
        SolrinoAnalytics.trackEvent(event)
    }

    override fun onTrackScreen(screen: AnalyticScreen) {
        if (screen is AnalyticScreen.None) {
            return
        }
        SolrinoAnalytics.trackScreen(screen)
    }

    /**
     * User properties are not filtered, and each one is forwarded.
     */
    override fun onTrackUserProperty(property: AnalyticProperty) {
        SolrinoAnalytics.trackUserProperty(property)
    }
}
