/*
 * Reports whether an elapsed time in nanoseconds has reached or passed the animation's total
 * duration.
 */
package app.animation;

import androidx.compose.animation.core.Animation;

public abstract class AnimationDurationHelper {

    /** elapsed nanoseconds */
    public static boolean isDurationReached(Animation animation, long elapsedNanos) {
        return elapsedNanos >= animation.getDurationNanos();
    }
}
