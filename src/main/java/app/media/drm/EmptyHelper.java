/*
 * Empty static method; MultiplexedCallbacks.release() calls it, which is why release has no
 * effect.
 */
package app.media.drm;

public abstract class EmptyHelper {
    public static void noop() {
    }
}
