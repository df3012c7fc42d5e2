/*
 * Answers both BringIntoViewSpec queries from the shared Companion_2 defaults and never consults
 * the passed spec. Scroll distance comes from the default offset, size and container-size
 * calculation.
 */
package compose.gestures;

import androidx.compose.animation.core.AnimationSpec;
import androidx.compose.foundation.gestures.BringIntoViewSpec;

public abstract class BringIntoViewSpecDefaults {

    public static float calculateScrollDistance(BringIntoViewSpec spec, float offset, float size, float containerSize) {
        return BringIntoViewSpec.Companion_2.defaultCalculateScrollDistance$foundation_release(offset, size, containerSize);
    }

    public static AnimationSpec getDefaultScrollAnimationSpec(BringIntoViewSpec spec) {
        return BringIntoViewSpec.Companion_2.getDefaultScrollAnimationSpec();
    }
}
