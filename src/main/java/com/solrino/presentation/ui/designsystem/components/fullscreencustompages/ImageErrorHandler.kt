/*
 * Reports a failed image load by logging the throwable's message and cause, recording it to
 * Crashlytics, and then sending GoBackAction to the handler.
 */
package com.solrino.presentation.ui.designsystem.components.fullscreencustompages

import android.util.Log
import coil.compose.AsyncImagePainter
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import com.solrino.presentation.model.action.GlobalAction
import com.solrino.presentation.model.action.GoBackAction

/**
 * Named callback class for handling image errors.
 */
internal class ImageErrorHandler(
    private val currentState: AsyncImagePainter.State,
    private val onAction: (GlobalAction) -> Unit,
) {
    fun handle() {
        // handle() must only be called when currentState is Error; any other state makes this cast
        // throw ClassCastException.
        val errorState = currentState as AsyncImagePainter.State.Error
        // Message and cause are joined with no separator; a null message becomes empty, and a null
        // cause prints as null.
        Log.e(
            "ImageZoomError",
            "${errorState.result.throwable.message.orEmpty()}${errorState.result.throwable.cause}",
        )

        Firebase.crashlytics.recordException(errorState.result.throwable)
        // Navigation back happens only after the error is logged and recorded.
        onAction(GoBackAction)
    }
}
