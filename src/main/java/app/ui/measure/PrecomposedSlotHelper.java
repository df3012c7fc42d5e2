/*
 * Gives no-op defaults for a precomposed slot handle. Both compose methods ignore all their
 * arguments and do nothing, and getSlotIndex always reports 0.
 */
package app.ui.measure;

import androidx.compose.ui.layout.SubcomposeLayoutState;

import kotlin.jvm.functions.Function1;

public abstract class PrecomposedSlotHelper {

    public static void composeSlotContent(SubcomposeLayoutState.PrecomposedSlotHandle handle,
                                          Object slotId, Function1 content) {
    }

    public static void composeSlot(SubcomposeLayoutState.PrecomposedSlotHandle handle,
                                   int index, long constraintsBits) {
    }

    public static int getSlotIndex(SubcomposeLayoutState.PrecomposedSlotHandle handle) {
        return 0;
    }
}
