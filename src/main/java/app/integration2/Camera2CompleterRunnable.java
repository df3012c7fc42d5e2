/*
 * Runnable that holds a camera control and a future completer until it runs, then passes both to
 * one of two static helpers chosen by a type code, so the completer is handled on whichever thread
 * executes the runnable.
 */
package app.integration2;

import androidx.camera.camera2.interop.Camera2CameraControl;
import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class Camera2CompleterRunnable implements Runnable {
   public final int type;
   public final CallbackToFutureAdapter.Completer completer;
   public final Camera2CameraControl control;

   public Camera2CompleterRunnable(Camera2CameraControl control, CallbackToFutureAdapter.Completer completer, int type) {
      this.type = type;
      this.control = control;
      this.completer = completer;
   }

   @Override
   public final void run() {
      int type = this.type;
      CallbackToFutureAdapter.Completer completer = this.completer;
      Camera2CameraControl control = this.control;
      // Code 0 calls b and any other code calls a; both values come from final fields, so running
      // the object twice reuses the same control and completer.
      switch (type) {
         case 0:
            Camera2CameraControl.b(control, completer);
            return;
         default:
            Camera2CameraControl.a(control, completer);
            return;
      }
   }
}
