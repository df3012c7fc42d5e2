/*
 * Walkthrough screen states: loaded, or one of two navigation targets.
 */
package com.solrino.presentation.viewmodel.onboarding

sealed class WalkThroughScreenState {
    object Loaded : WalkThroughScreenState()
    object NavigateToWelcome : WalkThroughScreenState()
    object NavigateToHome : WalkThroughScreenState()
}
