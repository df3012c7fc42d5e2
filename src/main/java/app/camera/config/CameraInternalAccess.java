/*
 * Exposes a CameraInternal's internal control and info objects through their public CameraControl
 * and CameraInfo types, with no extra logic.
 */
package app.camera.config;

import androidx.camera.core.CameraControl;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.impl.CameraInternal;

public abstract class CameraInternalAccess {
    public static CameraControl getCameraControl(CameraInternal cameraInternal) {
        return cameraInternal.getCameraControlInternal();
    }

    public static CameraInfo getCameraInfo(CameraInternal cameraInternal) {
        return cameraInternal.getCameraInfoInternal();
    }
}
