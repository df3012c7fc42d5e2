/*
 * Bridges calls into MeasureScope.layout in two ways. One variant applies Kotlin default arguments
 * from a bitmask. The other calls the five-argument overload with null as the extra fourth
 * argument.
 */
package app.ui.measure;

import androidx.compose.ui.layout.MeasureResult;
import androidx.compose.ui.layout.MeasureScope;

import java.util.Map;

import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;

public abstract class MeasureScopeHelper {

    public static MeasureResult layoutWithDefaults(MeasureScope scope, int width, int height,
                                                   Map alignmentLines, Function1 placementBlock, int mask, Object ignored) {
        // A non-null trailing argument marks a super call with defaults, and this path rejects
        // that by throwing.
        if (ignored != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: layout");
        }
        // Bit 4 marks an omitted alignmentLines, so mask 4 discards whatever map was passed and
        // uses an empty one.
        if ((mask & 4) != 0) {
            alignmentLines = MapsKt.emptyMap();
        }
        return scope.layout(width, height, alignmentLines, placementBlock);
    }

    public static MeasureResult layoutWith(MeasureScope scope, int width, int height,
                                           Map alignmentLines, Function1 placementBlock) {
        return scope.layout(width, height, alignmentLines, null, placementBlock);
    }
}
