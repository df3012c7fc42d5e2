/*
 * Reports whether fine location permission is granted as a user property. Because the effect is
 * keyed on permission.status, it runs on first composition and again after every change of status.
 */
package com.solrino.presentation.ui.analytics.composable

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import com.solrino.presentation.ui.analytics.AnalyticProperty
import com.solrino.presentation.ui.analytics.delegate.AnalyticsTrackerDelegate

@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun TrackUserLocationProperty(
    @Suppress("DEPRECATION")
    permission: PermissionState = rememberPermissionState(permission = android.Manifest.permission.ACCESS_FINE_LOCATION),
    analyticsDelegate: AnalyticsTrackerDelegate
) {
    LaunchedEffect(permission.status) {
        // The delegate is whatever implementation the caller passes in.
        analyticsDelegate.onTrackUserProperty(property = AnalyticProperty.Location(enabled = permission.status.isGranted))
    }
}
