/*
 * Bridges boxed and primitive access to a Compose MutableIntState: the getters return the value as
 * an Object or an Integer, and the setters take an int or any Number.
 */
package compose.state;

import androidx.compose.runtime.MutableIntState;

public abstract class MutableIntStateHelpers {
   public static Object getIntStateValue(MutableIntState state) {
      return state.getValue();
   }

   public static Integer getBoxedIntValue(MutableIntState state) {
      return state.getIntValue();
   }

   public static void setPrimitiveIntValue(MutableIntState state, int value) {
      state.setIntValue(value);
   }

   public static void setBoxedIntValue(MutableIntState state, Object value) {
      // intValue() truncates, so a Double 2.9 stores 2; a non-Number throws ClassCastException
      // before the write.
      state.setValue(((Number)value).intValue());
   }
}
