/*
 * Fills a (String, Int) callback slot with a function that does nothing.
 */
package com.solrino.presentation.ui.features.player.trackplayer

class TrackRelatedExtraIgnore : (String, Int) -> Unit {

    override fun invoke(userId: String, score: Int) {
        // Both arguments are ignored.
    }
}
