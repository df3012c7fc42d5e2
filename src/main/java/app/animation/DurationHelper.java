package app.animation;

import androidx.compose.animation.core.AnimationVector;
import androidx.compose.animation.core.VectorizedDurationBasedAnimationSpec;

public abstract class DurationHelper {

    /**
     * Total animation duration in nanoseconds.
     * A duration-based spec has a fixed start delay plus a fixed run time, which is
     * independent of the input values; the input vectors are accepted only to match
     * the generic getDurationNanos(initialValue, targetValue, initialVelocity)
     * signature and are intentionally unused.
     */
    public static long totalDurationNanos(VectorizedDurationBasedAnimationSpec spec,
                                          AnimationVector initialValue,
                                          AnimationVector targetValue,
                                          AnimationVector initialVelocity) {
        int delayMillis = spec.getDelayMillis();
        int durationMillis = spec.getDurationMillis();
        // The int sum is widened before the multiply, so the product cannot overflow int; e.g. a
        // 100 ms delay plus 300 ms gives 400,000,000 ns.
        return (long) (delayMillis + durationMillis) * 1_000_000L;
    }
}
