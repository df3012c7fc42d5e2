/*
 * Tracks analytics through SolrinoOnlineAnalytics and appends a one-line text record of each call
 * to a log file in the app's files directory. Each record holds a timestamp, the event or
 * property, its values and the offlineAnalyticsId given at construction, not the id passed to
 * onSetUserId. The file is resolved lazily inside the first write. Each write runs as its own
 * coroutine on Dispatchers.IO, so it completes after the calling method has returned.
 */
package com.solrino.presentation.ui.analytics.delegate

import android.content.Context
import android.util.Log
import com.solrino.presentation.ui.analytics.AnalyticEvent
import com.solrino.presentation.ui.analytics.AnalyticProperty
import com.solrino.presentation.ui.analytics.AnalyticScreen
import com.solrino.presentation.ui.analytics.SolrinoOnlineAnalytics
import com.solrino.presentation.ui.analytics.args
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class OfflineAnalyticsTrackerDelegateImpl(
    private val offlineAnalyticsId: String,
    private val context: Context
) : AnalyticsTrackerDelegate {
    /**
     * This stays null until a write coroutine has run initializeLocalAnalytics.
     */
    private var localFile: File? = null

    override fun onSetUserId(id: String?) {
        Log.d("SolrinoOfflineAnalytics", "Set UserId: $id")
        SolrinoOnlineAnalytics.setUserId(id)
        // also store in the local analytics log file
        val eventEntries = mapOf("userId" to id)
        // A null id is written as "Params: {userId=null}".
        saveStringToFile("${getTimestamp()} - Event: set_user_id - Params: $eventEntries - UserId: $offlineAnalyticsId\n")
    }

    override fun onUserLogged(isUserLogged: Boolean) {
        Log.d("SolrinoOfflineAnalytics", "Set User Logged: $isUserLogged")
        SolrinoOnlineAnalytics.setUserLogged(isUserLogged = isUserLogged)
        // also store in the local analytics log file
        val eventEntries = mapOf("user_logged" to isUserLogged)
        saveStringToFile("${getTimestamp()} - Event: user_logged - Params: $eventEntries - UserId: $offlineAnalyticsId\n")
    }

    override fun onTrackScreen(screen: AnalyticScreen) {
        // None screens are neither forwarded nor written to the file.
        if (screen !is AnalyticScreen.None) {
            Log.d("SolrinoOfflineAnalytics", "screen_view: ${screen.args}")
            SolrinoOnlineAnalytics.trackScreen(screen)
            // also store in the local analytics log file
            val stringEntries = screen.args.keySet()?.associateWith { screen.args.get(it).toString() } ?: emptyMap()
            saveStringToFile("${getTimestamp()} - Event: screen_view - Params: $stringEntries - UserId: $offlineAnalyticsId\n")
        }
    }

    override fun onTrackEvent(event: AnalyticEvent) {
        if (event !is AnalyticEvent.None) {
            Log.d("SolrinoOfflineAnalytics", "${event.name}: ${event.args}")
            SolrinoOnlineAnalytics.trackEvent(event)
            // also store in the local analytics log file
            val stringEntries = event.args.keySet()?.associateWith { event.args.get(it).toString() } ?: emptyMap()
            saveStringToFile("${getTimestamp()} - Event: ${event.name} - Params: $stringEntries - UserId: $offlineAnalyticsId\n")
        }
    }

    override fun onTrackUserProperty(property: AnalyticProperty) {
        Log.d("SolrinoOfflineAnalytics", "Updating user property: ${property.property} with value: ${property.arg}")
        SolrinoOnlineAnalytics.trackUserProperty(property)
        // also store in the local analytics log file
        saveStringToFile("${getTimestamp()} - Property: ${property.property} - Value: ${property.arg} - UserId: $offlineAnalyticsId\n")
    }

    private fun initializeLocalAnalytics() {
        val analyticsDir = File(context.filesDir, "analytics")
        // If the directory cannot be created, the later appendText throws, and the catch in
        // saveStringToFile logs it.
        if (!analyticsDir.exists()) {
            analyticsDir.mkdirs()
        }
        enableLocalAnalyticsFile(File(analyticsDir, "analytics_events_log.txt"))
    }

    private fun enableLocalAnalyticsFile(analyticFile: File) {
        localFile = analyticFile
        Log.d("SolrinoOfflineAnalytics", "enableLocalAnalyticsFile: ${analyticFile.path}")
    }

    private fun saveStringToFile(data: String) {
        CoroutineScope(Dispatchers.IO).launch {
            // Initialization happens here, on the IO thread, rather than in the constructor.
            if (localFile == null) {
                initializeLocalAnalytics()
            }
            localFile?.let {
                try {
                    // appendText creates the file if it is missing and appends UTF-8 text.
                    it.appendText(data)
                    Log.d("SolrinoOfflineAnalytics", "Saved to file: $data")
                } catch (e: Exception) {
                    // A failed write is only logged, and that record is lost.
                    Log.e("SolrinoOfflineAnalytics", "Error writing analytics log: ${e.message}")
                }
            }
        }
    }

    private fun getTimestamp(): String {
        // A new formatter is built on every call. It uses the device's time zone and a 24-hour
        // clock, and the fixed locale keeps the digits and layout the same on every device.
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.UK)
        return sdf.format(Date())
    }

    /**
     * This returns null until the first write has initialized the file.
     */
    fun getLocalFile() = localFile
}
