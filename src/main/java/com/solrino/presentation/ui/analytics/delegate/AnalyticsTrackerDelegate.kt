/*
 * Contract for analytics callbacks. It sets a user id, which may be null, tracks events, screens
 * and user properties, and reports a login as a new or an existing user.
 */
package com.solrino.presentation.ui.analytics.delegate

import com.solrino.presentation.ui.analytics.AnalyticEvent
import com.solrino.presentation.ui.analytics.AnalyticProperty
import com.solrino.presentation.ui.analytics.AnalyticScreen

interface AnalyticsTrackerDelegate {
    fun onSetUserId(userId: String?)

    fun onTrackEvent(event: AnalyticEvent)

    fun onTrackScreen(screen: AnalyticScreen)

    fun onTrackUserProperty(property: AnalyticProperty)

    fun onUserLogged(isExistingUser: Boolean)
}
