/*
 * Treats every finite vectorized spec as bounded, so isInfinite always returns false.
 */
package app.animation;

import androidx.compose.animation.core.VectorizedFiniteAnimationSpec;

public abstract class FiniteSpecHelper {

    public static boolean isInfinite(VectorizedFiniteAnimationSpec spec) {
        return false;
    }
}
