/*
 * Runs a targeted fling with no progress reporting. performFling just forwards to
 * performFlingWithoutReport, which passes the shared TargetedFlingBehaviorKt.NoOnReport callback
 * to the behavior's four-argument performFling. The Object result follows the Kotlin suspend
 * convention tied to the Continuation.
 */
package compose.gestures;

import androidx.compose.foundation.gestures.ScrollScope;
import androidx.compose.foundation.gestures.TargetedFlingBehavior;
import androidx.compose.foundation.gestures.TargetedFlingBehaviorKt;

import kotlin.coroutines.Continuation;

public abstract class TargetedFlingHelper {

    public static Object performFling(TargetedFlingBehavior targetedFlingBehavior, ScrollScope scrollScope,
                                      float velocity, Continuation continuation) {
        return performFlingWithoutReport(targetedFlingBehavior, scrollScope, velocity, continuation);
    }

    public static Object performFlingWithoutReport(TargetedFlingBehavior targetedFlingBehavior, ScrollScope scrollScope,
                                                   float velocity, Continuation continuation) {
        return targetedFlingBehavior.performFling(scrollScope, velocity, TargetedFlingBehaviorKt.NoOnReport, continuation);
    }
}
