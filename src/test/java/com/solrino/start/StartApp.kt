package com.solrino.start

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The README's start command: `mvn -B -q test -Dtest=StartApp [-Dstart.uri=...] [-Dstart.taps=a;b]`.
 * Launches the app, lets it settle, taps the texts of start.taps one after another and prints
 * what each screen shows; the last screen is written to target/start.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun start() {
        AppStart.run(System.getProperty("start.uri")?.takeIf { it.isNotBlank() }) { activity ->
            AppStart.settle(rule, 5000)
            println("== screen ==\n" + AppStart.screenText(activity).joinToString("\n"))
            System.getProperty("start.taps").orEmpty().split(';').filter { it.isNotBlank() }.forEach { text ->
                AppStart.tap(activity, text)
                AppStart.settle(rule, 3000)
                println("== after tapping \"$text\" ==\n" + AppStart.screenText(activity).joinToString("\n"))
            }
            AppStart.writePng(activity, File(System.getProperty("start.png", "target/start.png")))
        }
    }
}
