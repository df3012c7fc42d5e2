/*
 * Settings ViewModel that adds no state or logic of its own.
 */
package com.solrino.presentation.viewmodel

import androidx.lifecycle.ViewModel
import com.solrino.presentation.ui.analytics.AnalyticEvent
import com.solrino.presentation.ui.analytics.AnalyticProperty
import com.solrino.presentation.ui.analytics.AnalyticScreen
import com.solrino.presentation.ui.analytics.delegate.AnalyticsTrackerDelegate

/**
 * Interface delegation forwards every AnalyticsTrackerDelegate member to the injected instance,
 * with nothing overridden here.
 */
class SettingsViewModel(
    private val analyticsTrackerDelegate: AnalyticsTrackerDelegate
) : ViewModel(), AnalyticsTrackerDelegate by analyticsTrackerDelegate
