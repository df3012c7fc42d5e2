/*
 * Callback contract for analytics backends. Implementers receive the user id, login, events,
 * screen views and user properties to record.
 */
package com.solrino.presentation.ui.analytics.delegate;

import com.solrino.presentation.ui.analytics.AnalyticEvent;
import com.solrino.presentation.ui.analytics.AnalyticProperty;
import com.solrino.presentation.ui.analytics.AnalyticScreen;

public interface AnalyticsTrackerDelegate {
    void onSetUserId(String userId);

    void onTrackEvent(AnalyticEvent event);

    void onTrackScreen(AnalyticScreen screen);

    void onTrackUserProperty(AnalyticProperty property);

    /**
     * The flag tells whether the logged-in user already existed.
     */
    void onUserLogged(boolean isExistingUser);
}
