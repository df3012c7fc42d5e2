/*
 * Navigation requests from an offline settings screen: go back, or open venue take-over
 * management.
 */
package com.solrino.presentation.viewmodel.offline.settings

sealed class OfflineSettingsAction {
    object NavigateBack : OfflineSettingsAction()
    object NavigateToVenueTakeOverManagement : OfflineSettingsAction()
}
