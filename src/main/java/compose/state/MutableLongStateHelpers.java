/*
 * Bridges boxed and primitive access to a Compose MutableLongState: the getters return the value
 * as an Object or a Long, and the setters take a long or any Number.
 */
package compose.state;

import androidx.compose.runtime.MutableLongState;

public abstract class MutableLongStateHelpers {
   public static Object getLongStateValue(MutableLongState state) {
      return state.getValue();
   }

   public static Long getBoxedLongValue(MutableLongState state) {
      return state.getLongValue();
   }

   public static void setPrimitiveLongValue(MutableLongState state, long value) {
      state.setLongValue(value);
   }

   public static void setBoxedLongValue(MutableLongState state, Object value) {
      // longValue() drops the fraction, so a Float 1.5f stores 1L; null throws
      // NullPointerException and the state keeps its value.
      state.setValue(((Number)value).longValue());
   }
}
