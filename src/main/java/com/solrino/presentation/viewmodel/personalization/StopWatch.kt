/*
 * Wall-clock timer: start() records currentTimeMillis, and stop() returns the milliseconds elapsed
 * since then.
 */
package com.solrino.presentation.viewmodel.personalization

internal class StopWatch(
    private var time: Long = 0L
) {
    fun start() {
        time = System.currentTimeMillis()
    }

    fun stop(): Long {
        return System.currentTimeMillis() - time
    }
}
