/*
 * Exposes the MonotonicFrameClock coroutine-context key. The static block reads the key when the
 * class loads, and the getter ignores its argument and returns that same shared key.
 */
package compose.state;

import androidx.compose.runtime.MonotonicFrameClock;

import kotlin.coroutines.CoroutineContext;

public abstract class MonotonicFrameClockKeys {
    static {
        MonotonicFrameClock.Key key = MonotonicFrameClock.Key;
    }

    public static CoroutineContext.Key getFrameClockKey(MonotonicFrameClock monotonicFrameClock) {
        return MonotonicFrameClock.Key;
    }
}
