/*
 * Executor that routes each submitted runnable to a single captured target chosen by a type code.
 * Code 0 treats the target as a Choreographer and passes both to a text-input helper, code 1 posts
 * to an android.os.Handler, and any other code posts to a media3 HandlerWrapper.
 */
package app.ui.text;

import android.os.Handler;
import android.view.Choreographer;

import androidx.compose.ui.text.input.TextInputServiceAndroid_androidKt;
import androidx.media3.common.util.HandlerWrapper;

import java.util.concurrent.Executor;

public final class RunnableDispatcher implements Executor {
   // Selects which kind of target receives the runnable
   public final int type;
   public final Object target;

   public RunnableDispatcher(Object target, int type) {
      this.type = type;
      this.target = target;
   }

   @Override
   public final void execute(Runnable runnable) {
      int type = this.type;
      Object target = this.target;
      // The target's class must match the code; for example, code 1 with a HandlerWrapper target
      // throws ClassCastException on the first execute call.
      switch (type) {
         case 0:
            TextInputServiceAndroid_androidKt.b((Choreographer) target, runnable);
            return;
         case 1:
            ((Handler) target).post(runnable);
            return;
         default:
            ((HandlerWrapper) target).post(runnable);
            return;
      }
   }
}
