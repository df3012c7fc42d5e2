package app.animation;

import androidx.compose.animation.core.FloatAnimationSpec;
import androidx.compose.animation.core.TwoWayConverter;
import androidx.compose.animation.core.VectorizedAnimationSpec;
import androidx.compose.animation.core.VectorizedFloatAnimationSpec;

public abstract class FloatSpecHelper {

    /**
     * Derives terminal velocity from the spec's duration: ask the spec how long the
     * transition takes with current velocity, then sample velocity at that time.
     */
    public static float velocityFromSpec(FloatAnimationSpec spec, float initialValue,
                                         float targetValue, float initialVelocity) {
        // Sampling at the full duration gives the velocity at the end of the transition, not the
        // initial one.
        long durationNanos = spec.getDurationNanos(initialValue, targetValue, initialVelocity);
        return spec.getVelocityFromNanos(durationNanos, initialValue, targetValue, initialVelocity);
    }

    /** wraps this float spec into the generic vectorized form */
    public static VectorizedAnimationSpec vectorize(FloatAnimationSpec source,
                                                    TwoWayConverter converter) {
        // Goes through the spec's own vectorize, so the converter is passed on;
        // toVectorizedFloatSpec builds its wrapper directly instead.
        return source.vectorize(converter);
    }

    /** wraps this float spec in a VectorizedFloatAnimationSpec; the converter is unused */
    public static VectorizedFloatAnimationSpec toVectorizedFloatSpec(FloatAnimationSpec source,
                                                                     TwoWayConverter converter) {
        return new VectorizedFloatAnimationSpec(source);
    }
}
