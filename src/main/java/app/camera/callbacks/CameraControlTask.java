/*
 * Runnable bound to one Camera2CameraControlImpl that, depending on the mode fixed at
 * construction, either passes it to the static helper e() or calls its synchronous session-config
 * update.
 */
package app.camera.callbacks;

import androidx.camera.camera2.internal.Camera2CameraControlImpl;

public final class CameraControlTask implements Runnable {
    public final int mode;
    public final Camera2CameraControlImpl cameraControl;

    public CameraControlTask(Camera2CameraControlImpl cameraControl, int mode) {
        this.mode = mode;
        this.cameraControl = cameraControl;
    }

    @Override
    public final void run() {
        // Only 0 selects e(); any other mode runs the update inside run() itself.
        switch (mode) {
            case 0:
                Camera2CameraControlImpl.e(cameraControl);
                return;
            default:
                cameraControl.updateSessionConfigSynchronous();
                return;
        }
    }
}
