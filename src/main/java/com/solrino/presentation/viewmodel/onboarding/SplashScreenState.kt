/*
 * Models what the splash screen shows or where it sends the user next, as a loading state or a
 * fixed target.
 */
package com.solrino.presentation.viewmodel.onboarding

sealed class SplashScreenState {
    data class Loading(val isSerialCodeNeeded: Boolean) : SplashScreenState()
    object NavigateToWelcome : SplashScreenState()
    object NavigateToWalkThrough : SplashScreenState()
    object NavigateToHome : SplashScreenState()
    object SerialPermissionNeeded : SplashScreenState()

    /**
     * This is true only for Loading with the flag set, and false for every target object.
     */
    val isPhoneSerialNeeded: Boolean
        get() = this is Loading && isSerialCodeNeeded
}
