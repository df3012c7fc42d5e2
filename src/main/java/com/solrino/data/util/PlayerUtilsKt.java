/*
 * Converts seconds to whole milliseconds.
 */
package com.solrino.data.util;

public abstract class PlayerUtilsKt {
   public static final long toMilliseconds(double seconds) {
      // The cast truncates toward zero, so 2.0004 seconds gives 2000 and -0.0015 gives -1.
      return (long)(seconds * (double)1000);
   }
}
