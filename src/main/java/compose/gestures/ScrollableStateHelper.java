/*
 * Gives default ScrollableState answers. Both canScroll queries always return true whatever the
 * state. scrollWithDefaults fills in Kotlin default arguments before delegating to scroll.
 */
package compose.gestures;

import androidx.compose.foundation.MutatePriority;
import androidx.compose.foundation.gestures.ScrollableState;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public abstract class ScrollableStateHelper {

    public static boolean canScrollForward(ScrollableState state) {
        return true;
    }

    public static boolean canScrollBackward(ScrollableState state) {
        return true;
    }

    public static Object scrollWithDefaults(ScrollableState state, MutatePriority mutatePriority, Function2 block,
                                            Continuation continuation, int mask, Object ignored) {
        // A non-null trailing argument signals a super call with defaults, which is rejected by
        // throwing.
        if (ignored != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: scroll");
        }
        // Bit 1 marks an omitted priority, so mask 1 replaces the given priority with
        // MutatePriority.Default.
        if ((mask & 1) != 0) {
            mutatePriority = MutatePriority.Default;
        }
        return state.scroll(mutatePriority, block, continuation);
    }
}
