package com.solrino.presentation.ui.features.profilepage.screens.edit

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class ProfileImageClickHandler(
    private val scope: CoroutineScope,
    private val launchGetProfileImage: ManagedActivityResultLauncher<String, Uri?>
) : () -> Unit {
    override fun invoke() {
        scope.launch { launchGetProfileImage.launch("image/*") }
    }
}
