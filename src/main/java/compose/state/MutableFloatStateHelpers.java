/*
 * Bridges boxed and primitive access to a Compose MutableFloatState: the getters return the
 * current value as an Object or a Float, and the setters accept a float or any Number.
 */
package compose.state;

import androidx.compose.runtime.MutableFloatState;

public abstract class MutableFloatStateHelpers {
    public static Object getStateValue(MutableFloatState state) {
        return state.getValue();
    }

    public static Float getBoxedFloatValue(MutableFloatState state) {
        return state.getFloatValue();
    }

    public static void setPrimitiveFloatValue(MutableFloatState state, float value) {
        state.setFloatValue(value);
    }

    public static void setBoxedFloatValue(MutableFloatState state, Object value) {
        // Any Number is converted with floatValue(), so an Integer 3 stores 3.0f; a non-Number
        // throws ClassCastException and null throws NullPointerException before the state changes.
        state.setValue(((Number) value).floatValue());
    }
}
