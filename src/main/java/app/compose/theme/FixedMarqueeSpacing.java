/*
 * Supplies a fixed marquee gap in density-independent units and ignores both content and container
 * widths.
 */
package app.compose.theme;

import androidx.compose.foundation.MarqueeSpacing;
import androidx.compose.ui.unit.Density;

/** MarqueeSpacing holding a fixed spacing value. */
public final class FixedMarqueeSpacing implements MarqueeSpacing {

    public final float spacing;

    public FixedMarqueeSpacing(float spacing) {
        this.spacing = spacing;
    }

    @Override
    public int calculateSpacing(Density density, int contentWidth, int containerWidth) {
        // For example, spacing 8 at density 2.5 gives round(20.0), which is 20 pixels.
        return Math.round(spacing * density.getDensity());
    }
}
