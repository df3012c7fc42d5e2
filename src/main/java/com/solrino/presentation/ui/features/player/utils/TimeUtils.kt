/*
 * Formats a millisecond duration as zero-padded minutes and seconds.
 */
package com.solrino.presentation.ui.features.player.utils

import java.util.concurrent.TimeUnit

internal fun formatMinSec(millis: Long): String {
        // Seconds are the remainder after whole minutes, and minutes never wrap into hours, so
        // 3725000 ms prints 62:05.
        return String.format(
            "%02d:%02d",
            TimeUnit.MILLISECONDS.toMinutes(millis),
            TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(
                TimeUnit.MILLISECONDS.toMinutes(millis)
            ),
        )
    }
