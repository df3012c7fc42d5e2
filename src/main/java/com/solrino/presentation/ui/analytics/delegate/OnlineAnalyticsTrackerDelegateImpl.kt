package com.solrino.presentation.ui.analytics.delegate

import com.solrino.presentation.ui.analytics.AnalyticEvent
import com.solrino.presentation.ui.analytics.AnalyticProperty
import com.solrino.presentation.ui.analytics.AnalyticScreen
import com.solrino.presentation.ui.analytics.SolrinoOnlineAnalytics

/**
 * Same forwarding as the offline delegate without the local file. None screens and events are
 * filtered here, as SolrinoOnlineAnalytics does not check for them.
 */
class OnlineAnalyticsTrackerDelegateImpl: AnalyticsTrackerDelegate {
    override fun onSetUserId(id: String?) {
        SolrinoOnlineAnalytics.setUserId(id)
    }

    override fun onUserLogged(isUserLogged: Boolean) {
        SolrinoOnlineAnalytics.setUserLogged(isUserLogged = isUserLogged)
    }

    override fun onTrackScreen(screen: AnalyticScreen) {
        if (screen !is AnalyticScreen.None) {
            SolrinoOnlineAnalytics.trackScreen(event = screen)
        }
    }

    override fun onTrackEvent(event: AnalyticEvent) {
        if (event !is AnalyticEvent.None) {
            SolrinoOnlineAnalytics.trackEvent(event)
        }
    }

    override fun onTrackUserProperty(property: AnalyticProperty) {
        SolrinoOnlineAnalytics.trackUserProperty(property = property)
    }
}
