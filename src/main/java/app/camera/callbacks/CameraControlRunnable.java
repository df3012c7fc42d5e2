/*
 * Runnable that calls one of two static Camera2CameraControlImpl methods, picked by the mode fixed
 * at construction.
 */
package app.camera.callbacks;

import androidx.camera.camera2.internal.Camera2CameraControlImpl;

public final class CameraControlRunnable implements Runnable {
    public final int mode;

    public CameraControlRunnable(int mode) {
        this.mode = mode;
    }

    @Override
    public final void run() {
        // Only mode 0 runs i(); every other value, negatives included, runs j().
        switch (mode) {
            case 0:
                Camera2CameraControlImpl.i();
                return;
            default:
                Camera2CameraControlImpl.j();
                return;
        }
    }
}
