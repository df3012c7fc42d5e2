/*
 * Closed set of two data-less colour choices for the track player's bottom sheet.
 */
package com.solrino.presentation.ui.features.player.trackplayer

internal sealed class TrackPlayerBottomSheetColor {

    object Soulages : TrackPlayerBottomSheetColor()
    object Grey : TrackPlayerBottomSheetColor()
}
