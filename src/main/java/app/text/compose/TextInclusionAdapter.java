/*
 * Adapts a Kotlin two-argument function to Android's Layout.TextInclusionStrategy, so a
 * Compose-side rule can decide which text segments count as inside an area.
 */
package app.text.compose;

import android.graphics.RectF;
import android.text.Layout;

import androidx.compose.ui.text.android.AndroidLayoutApi34;

import kotlin.jvm.functions.Function2;

public final class TextInclusionAdapter implements Layout.TextInclusionStrategy {
    public final Function2 predicate;

    public TextInclusionAdapter(Function2 predicate) {
        this.predicate = predicate;
    }

    @Override
    public final boolean isSegmentInside(RectF segmentBounds, RectF area) {
        // The stored function and both rectangles go to AndroidLayoutApi34.a, and its boolean is
        // returned unchanged.
        return AndroidLayoutApi34.a(predicate, segmentBounds, area);
    }
}
