package app.animation;

import androidx.compose.animation.core.AnimationVector;
import androidx.compose.animation.core.VectorizedAnimationSpec;

public abstract class AnimationVectorHelper {

    /**
     * Derives the terminal velocity vector from the spec's own timing model:
     * query total duration, then sample the spec's velocity at that time.
     */
    public static AnimationVector velocityOf(
            VectorizedAnimationSpec spec,
            AnimationVector initialValue,
            AnimationVector targetValue,
            AnimationVector initialVelocity) {
        // Both calls must get identical arguments; differing inputs would sample at a time
        // computed for another motion.
        long durationNanos = spec.getDurationNanos(initialValue, targetValue, initialVelocity);
        return spec.getVelocityFromNanos(durationNanos, initialValue, targetValue, initialVelocity);
    }
}
