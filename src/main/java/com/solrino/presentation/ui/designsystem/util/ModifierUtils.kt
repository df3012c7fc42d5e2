package com.solrino.presentation.ui.designsystem.util

import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.scale
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Mirrors the content horizontally in right-to-left layouts, e.g. for arrows that point forward.
 */
fun Modifier.mirrorIfRtl(): Modifier = composed {
    if (LocalLayoutDirection.current == LayoutDirection.Rtl) scale(scaleX = -1f, scaleY = 1f) else this
}

fun Date.toCalendar(): Calendar = Calendar.getInstance().apply { time = this@toCalendar }

/**
 * Upper-cases the first letter of each word, e.g. "play all tracks" gives "Play All Tracks".
 */
fun String.toTitleCase(): String =
    split(" ").joinToString(" ") { word -> word.replaceFirstChar { it.titlecase(Locale.getDefault()) } }
