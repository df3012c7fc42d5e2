package com.solrino.presentation.util

import android.content.Context
import android.content.Intent

/**
 * Restarts the app: the launcher activity starts again in a fresh task, then this process ends so
 * that the next start builds every singleton anew (used after the venue takeover mode changes).
 */
fun Context.restart() {
    val launchIntent = packageManager.getLaunchIntentForPackage(packageName)
    startActivity(Intent.makeRestartActivityTask(launchIntent?.component))
    Runtime.getRuntime().exit(0)
}
