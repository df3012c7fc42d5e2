/*
 * Steps of the offline splash flow: idle, one of two navigation targets, or a permission prompt or
 * error outcome.
 */
package com.solrino.presentation.viewmodel.offline.splash

import com.solrino.presentation.model.action.GlobalAction

sealed class OfflineSplashState {
    object Idle : OfflineSplashState()
    /**
     * Carries the stored start action already mapped to a global action.
     */
    data class NavigateToStartAction(val action: GlobalAction) : OfflineSplashState()
    object NavigateToSendPassword : OfflineSplashState()
    object PermissionsNeeded : OfflineSplashState()
    object PermissionsError : OfflineSplashState()
}
