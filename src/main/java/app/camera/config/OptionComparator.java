/*
 * Comparator over Config.Option values that casts both arguments and returns OptionsBundle.a's
 * result, so any argument that is not a Config.Option fails with ClassCastException.
 */
package app.camera.config;

import androidx.camera.core.impl.Config;
import androidx.camera.core.impl.OptionsBundle;

import java.util.Comparator;

public final class OptionComparator implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        return OptionsBundle.a((Config.Option) obj, (Config.Option) obj2);
    }
}
