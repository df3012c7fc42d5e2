/*
 * CallbackToFutureAdapter resolver that ties a completer to a captured camera control:
 * attachCompleter passes both to one of two static helpers picked by the type code and returns
 * that helper's result, which the adapter uses as the future's debug tag.
 */
package app.integration2;

import androidx.camera.camera2.interop.Camera2CameraControl;
import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class Camera2CompleterResolver implements CallbackToFutureAdapter.Resolver {
   public final int type;
   public final Camera2CameraControl control;

   public Camera2CompleterResolver(Camera2CameraControl control, int type) {
      this.type = type;
      this.control = control;
   }

   @Override
   public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
      int type = this.type;
      Camera2CameraControl control = this.control;
      // Code 0 selects d; every other code, negatives included, selects f.
      switch (type) {
         case 0:
            return Camera2CameraControl.d(control, completer);
         default:
            return Camera2CameraControl.f(control, completer);
      }
   }
}
