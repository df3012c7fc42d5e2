/*
 * Runnable that holds a target object and a boolean until it runs, then passes both to one of two
 * static helpers picked by a type code.
 */
package app.integration2;

import androidx.camera.camera2.interop.Camera2CameraControl;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;

public final class BooleanDispatchRunnable implements Runnable {
   public final boolean value;
   public final Object target;
   public final int type;

   public BooleanDispatchRunnable(int type, Object target, boolean value) {
      this.type = type;
      this.target = target;
      this.value = value;
   }

   @Override
   public final void run() {
      int type = this.type;
      boolean value = this.value;
      Object target = this.target;
      // Code 0 needs a Camera2CameraControl target, and any other value, negatives included, needs
      // an AudioRendererEventListener.EventDispatcher; otherwise run() throws ClassCastException.
      switch (type) {
         case 0:
            Camera2CameraControl.e((Camera2CameraControl) target, value);
            return;
         default:
            AudioRendererEventListener.EventDispatcher.d((AudioRendererEventListener.EventDispatcher) target, value);
            return;
      }
   }
}
