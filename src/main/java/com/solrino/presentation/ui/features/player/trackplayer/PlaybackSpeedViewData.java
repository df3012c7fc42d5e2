/*
 * Selectable playback speeds from 0.5x to 2x, each pairing a rate multiplier with its display
 * label. ZERO stands for the 0.5 rate, not a rate of zero, so code should use getValue rather than
 * the constant names.
 */
package com.solrino.presentation.ui.features.player.trackplayer;

public enum PlaybackSpeedViewData {
    ZERO(0.5f, "0.5x"),
    ONE(1.0f, "1x"),
    ONE_TWENTY_FIVE(1.25f, "1.25x"),
    ONE_FIVE(1.5f, "1.5x"),
    TWO(2.0f, "2x");

    private final float value;
    private final String label;

    PlaybackSpeedViewData(float value, String label) {
        this.value = value;
        this.label = label;
    }

    public final String getLabel() {
        return label;
    }

    public final float getValue() {
        return value;
    }
}
