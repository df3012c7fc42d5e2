/*
 * Reports no parent data for any Measured; getParentData always returns null.
 */
package app.ui.measure;

import androidx.compose.ui.layout.Measured;

public abstract class MeasuredHelper {

    public static Object getParentData(Measured measured) {
        return null;
    }
}
