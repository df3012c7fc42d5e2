/*
 * Supplies NestedScrollConnection behavior as static helpers that ignore every argument and return
 * zero. The scroll hooks return the zero Offset as a raw packed long. The fling hooks follow the
 * suspend convention: they take a Continuation and return a boxed zero Velocity as an Object, so
 * the caller gets a result at once without suspending. preFling and postFling only forward to the
 * zero variants.
 */
package compose.nestedscroll;

import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection;
import androidx.compose.ui.unit.Velocity;

import kotlin.coroutines.Continuation;

/** Compose's default nested-scroll hooks: consume nothing pre-flight, return zero leftovers post-flight. */
public abstract class NestedScrollDefaults {

    /**
     * Velocity is boxed because a value class cannot travel through the Object return without
     * boxing.
     */
    public static Object zeroPreFling(NestedScrollConnection connection, long available, Continuation continuation) {
        return Velocity.box_impl(Velocity.Companion.getZero_9UxMQ8M());
    }

    public static Object zeroPostFling(NestedScrollConnection connection, long consumed, long available, Continuation continuation) {
        return Velocity.box_impl(Velocity.Companion.getZero_9UxMQ8M());
    }

    /**
     * The packed zero offset means none of the available delta is taken, whatever the source.
     */
    public static long onPostScroll(NestedScrollConnection connection, long consumed, long available, int source) {
        return Offset.Companion.getZero_F1C5BW0();
    }

    /**
     * Reports nothing consumed before the child scrolls, so the child sees the full available
     * delta.
     */
    public static long onPreScroll(NestedScrollConnection connection, long available, int source) {
        return Offset.Companion.getZero_F1C5BW0();
    }

    /** Delegates to the zero-velocity pre-fling hook. */
    public static Object preFling(NestedScrollConnection connection, long available, Continuation continuation) {
        return zeroPreFling(connection, available, continuation);
    }

    /** Delegates to the zero-velocity post-fling hook. */
    public static Object postFling(NestedScrollConnection connection, long consumed, long available, Continuation continuation) {
        return zeroPostFling(connection, consumed, available, continuation);
    }
}
