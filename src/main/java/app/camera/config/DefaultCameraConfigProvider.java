/*
 * Implements CameraConfigProvider by forwarding each getConfig request, with the same CameraInfo
 * and Context, to CameraInfoConfigs.createCameraConfig and returning its result unchanged.
 */
package app.camera.config;

import android.content.Context;

import androidx.camera.core.CameraInfo;
import androidx.camera.core.impl.CameraConfig;
import androidx.camera.core.impl.CameraConfigProvider;

public final class DefaultCameraConfigProvider implements CameraConfigProvider {
    @Override // androidx.camera.core.impl.CameraConfigProvider
    public CameraConfig getConfig(CameraInfo cameraInfo, Context context) {
        return CameraInfoConfigs.createCameraConfig(cameraInfo, context);
    }
}
