package com.solrino.presentation.viewmodel.offline.manage

/**
 * Singleton actions with no payload; each case is one shared instance.
 */
sealed class ManageVenueTakeoverAction {
    object RestartApp : ManageVenueTakeoverAction()
    object ResetVolume : ManageVenueTakeoverAction()
}
