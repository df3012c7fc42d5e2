/*
 * Two static hooks that take a Compose Applier, do nothing and leave the applier untouched.
 */
package compose.state;

import androidx.compose.runtime.Applier;

public abstract class ApplierHelpers {
   public static void pauseApplier(Applier applier) {
   }

   public static void resumeApplier(Applier applier) {
   }
}
