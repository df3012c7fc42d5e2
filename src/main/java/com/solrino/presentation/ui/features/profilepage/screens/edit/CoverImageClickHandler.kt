package com.solrino.presentation.ui.features.profilepage.screens.edit

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class CoverImageClickHandler(
    private val scope: CoroutineScope,
    private val launchGetCoverImage: ManagedActivityResultLauncher<String, Uri?>
) : () -> Unit {
    override fun invoke() {
        scope.launch { launchGetCoverImage.launch("image/*") }
    }
}
