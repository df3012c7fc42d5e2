/*
 * Delete-account UI states: idle, showing a dialog, success and failure.
 */
package com.solrino.presentation.viewmodel

sealed class DeleteAccountState {
    object Idle : DeleteAccountState()
    object ShowDialog : DeleteAccountState()
    object Success : DeleteAccountState()
    object Failure : DeleteAccountState()
}
