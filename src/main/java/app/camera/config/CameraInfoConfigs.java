/*
 * Static hook that builds the CameraConfig for a given CameraInfo and Context;
 * DefaultCameraConfigProvider forwards its getConfig calls here.
 */
package app.camera.config;

import android.content.Context;

import androidx.camera.core.CameraInfo;
import androidx.camera.core.impl.CameraConfig;

public abstract class CameraInfoConfigs {
    public static CameraConfig createCameraConfig(CameraInfo cameraInfo, Context context) {
        return null;
    }
}
