/*
 * Reads a CompositionLocal's value from a persistent composition-local map through
 * CompositionLocalMapKt.read and returns whatever that lookup yields as a plain Object.
 */
package compose.state;

import androidx.compose.runtime.CompositionLocal;
import androidx.compose.runtime.CompositionLocalMapKt;
import androidx.compose.runtime.PersistentCompositionLocalMap;

public abstract class CompositionLocalHelpers {
    public static Object readLocal(PersistentCompositionLocalMap map, CompositionLocal local) {
        return CompositionLocalMapKt.read(map, local);
    }
}
