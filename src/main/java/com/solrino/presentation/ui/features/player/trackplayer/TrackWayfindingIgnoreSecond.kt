/*
 * A do-nothing handler that satisfies a (String, Int) callback parameter.
 */
package com.solrino.presentation.ui.features.player.trackplayer

class TrackWayfindingIgnoreSecond : (String, Int) -> Unit {

    override fun invoke(userId: String, score: Int) {
        // Both arguments are ignored.
    }
}
