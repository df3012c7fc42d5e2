/*
 * Returns the given Bundle itself, unchanged; null in gives null out.
 */
package app.media.codec;

import android.os.Bundle;

public abstract class BundleHelper {
    public static Bundle readBundleSafely(Bundle bundle) {
        return bundle;
    }
}
