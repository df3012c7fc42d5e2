package com.solrino.presentation.viewmodel.offline.manage

/**
 * Singleton actions with no payload; each case is one shared instance. ShowToast alone carries the
 * message to show.
 */
sealed class ManageVenueTakeoverAction {
    object RestartApp : ManageVenueTakeoverAction()
    object ResetVolume : ManageVenueTakeoverAction()
    data class ShowToast(val message: String) : ManageVenueTakeoverAction()
}
