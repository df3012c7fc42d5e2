/*
 * Closed set of two parameterless actions for the edit-profile screen.
 */
package com.solrino.presentation.ui.features.profilepage.screens.edit

sealed class ProfileAction {
    object EditPhoto : ProfileAction()
    object FinishEditing : ProfileAction()
}
