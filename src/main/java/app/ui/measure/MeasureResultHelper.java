/*
 * Gives any MeasureResult no rulers block, because getRulers always returns null.
 */
package app.ui.measure;

import androidx.compose.ui.layout.MeasureResult;

import kotlin.jvm.functions.Function1;

public abstract class MeasureResultHelper {

    public static Function1 getRulers(MeasureResult measureResult) {
        return null;
    }
}
