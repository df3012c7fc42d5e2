/*
 * Describes the takeover screen as either an unauthenticated form holding the typed secret and
 * whether it was rejected, or an authenticated session carrying an update URL plus a nested
 * sub-state for update and exit progress.
 */
package com.solrino.presentation.viewmodel.offline.manage

sealed class ManageVenueTakeoverState {
    /**
     * Defaults give an empty secret with no error flag, so Unauthenticated() is the blank starting
     * form.
     */
    data class Unauthenticated(val secret: String = "", val secretInvalid: Boolean = false) : ManageVenueTakeoverState()

    data class Authenticated(
        val updateUrl: String,
        val state: AuthenticatedState = AuthenticatedState.Idle,
    ) : ManageVenueTakeoverState() {
        sealed class AuthenticatedState {
            data class Updating(
                val downloadProgress: Int = 0,
                val processingData: Boolean = false,
            ) : AuthenticatedState()

            object UpdateCompleted : AuthenticatedState()

            data class UpdateError(val reason: String) : AuthenticatedState()

            object Exiting : AuthenticatedState()

            object ExitCompleted : AuthenticatedState()

            object ExitError : AuthenticatedState()

            object Idle : AuthenticatedState()
        }
    }
}
