/*
 * Always returns null as the default key, whatever provider or index is given.
 */
package ui.lazy;

import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider;

public abstract class LazyItemKeys {
    public static Object tryGetDefaultKey(LazyLayoutItemProvider itemProvider, int index) {
        return null;
    }
}
