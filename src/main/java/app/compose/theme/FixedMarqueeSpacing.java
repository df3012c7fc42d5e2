package app.compose.theme;

import androidx.compose.foundation.MarqueeSpacing;

/** MarqueeSpacing holding a fixed spacing value. */
public final class FixedMarqueeSpacing implements MarqueeSpacing {

    /**
     * Stored as given with no range check, so negative values pass through.
     */
    public final float spacing;

    public FixedMarqueeSpacing(float spacing) {
        this.spacing = spacing;
    }
}
