/*
 * Pairs the current splash step with the permissions the screen should request.
 */
package com.solrino.presentation.viewmodel.offline.splash

data class OfflineSplashScreenState(
    val currentState: OfflineSplashState,
    val permissionsList: List<String>
)
