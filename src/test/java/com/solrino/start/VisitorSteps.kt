package com.solrino.start

import android.content.Context
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.auth.FirebaseAuth
import org.junit.Before
import org.junit.Rule

/** The visitor most job tests start as: the walkthrough seen and signed in (as a guest), so the app opens on home. */
open class VisitorSteps {

    @get:Rule
    val rule = createEmptyComposeRule()

    val context: Context = ApplicationProvider.getApplicationContext()

    @Before
    fun signedIn() {
        context.getSharedPreferences("solrino_preferences", Context.MODE_PRIVATE).edit().putBoolean("walkthrough_seen", true).apply()
        FirebaseAuth.getInstance().signInAnonymously()
    }
}
