/*
 * Two wrappers around CoordinatorLayout.saveAttributeDataForStyleable that differ only in which of
 * the last two parameters receives the style value, with 0 in the other.
 */
package app.media.codec;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public abstract class CoordinatorLayoutHelper {
    /**
     * Style goes in the last parameter, the default style resource, and 0 in the default style
     * attribute.
     */
    public static void saveAttributeDataAtEnd(CoordinatorLayout coordinatorLayout, Context context, int[] styleable, AttributeSet attributeSet, TypedArray typedArray, int style) {
        coordinatorLayout.saveAttributeDataForStyleable(context, styleable, attributeSet, typedArray, 0, style);
    }

    /**
     * Style goes in the default style attribute, and 0 in the default style resource.
     */
    public static void saveAttributeDataAtStart(CoordinatorLayout coordinatorLayout, Context context, int[] styleable, AttributeSet attributeSet, TypedArray typedArray, int style) {
        coordinatorLayout.saveAttributeDataForStyleable(context, styleable, attributeSet, typedArray, style, 0);
    }
}
