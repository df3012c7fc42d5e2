/*
 * Typed static readers for the per-use-case options of a UseCaseConfig, such as the camera
 * selector, the default capture and session configs, their unpackers, surface priority, frame rate
 * and the Zsl flag. Every method passes a caller-supplied fallback to retrieveOption and casts the
 * result, so an unset option yields that fallback.
 */
package app.camera.config;

import android.util.Range;

import androidx.camera.core.CameraSelector;
import androidx.camera.core.impl.CaptureConfig;
import androidx.camera.core.impl.SessionConfig;
import androidx.camera.core.impl.UseCaseConfig;

public abstract class UseCaseConfigs {
    public static CameraSelector getCameraSelector(UseCaseConfig useCaseConfig, CameraSelector cameraSelector) {
        return (CameraSelector) useCaseConfig.retrieveOption(UseCaseConfig.OPTION_CAMERA_SELECTOR, cameraSelector);
    }

    public static CaptureConfig.OptionUnpacker getCaptureConfigUnpacker(UseCaseConfig useCaseConfig, CaptureConfig.OptionUnpacker optionUnpacker) {
        return (CaptureConfig.OptionUnpacker) useCaseConfig.retrieveOption(UseCaseConfig.OPTION_CAPTURE_CONFIG_UNPACKER, optionUnpacker);
    }

    public static CaptureConfig getDefaultCaptureConfig(UseCaseConfig useCaseConfig, CaptureConfig captureConfig) {
        return (CaptureConfig) useCaseConfig.retrieveOption(UseCaseConfig.OPTION_DEFAULT_CAPTURE_CONFIG, captureConfig);
    }

    public static SessionConfig getDefaultSessionConfig(UseCaseConfig useCaseConfig, SessionConfig sessionConfig) {
        return (SessionConfig) useCaseConfig.retrieveOption(UseCaseConfig.OPTION_DEFAULT_SESSION_CONFIG, sessionConfig);
    }

    public static SessionConfig.OptionUnpacker getSessionConfigUnpacker(UseCaseConfig useCaseConfig, SessionConfig.OptionUnpacker optionUnpacker) {
        return (SessionConfig.OptionUnpacker) useCaseConfig.retrieveOption(UseCaseConfig.OPTION_SESSION_CONFIG_UNPACKER, optionUnpacker);
    }

    public static int getSurfaceOccupancyPriority(UseCaseConfig useCaseConfig, int i) {
        // The int fallback is boxed for the lookup and the stored Integer is unboxed on return;
        // for example, passing 5 when the option is unset returns 5.
        return ((Integer) useCaseConfig.retrieveOption(UseCaseConfig.OPTION_SURFACE_OCCUPANCY_PRIORITY, Integer.valueOf(i))).intValue();
    }

    public static Range getTargetFrameRate(UseCaseConfig useCaseConfig, Range range) {
        // The Range is returned raw, so its element type is not checked here and callers cast the
        // bounds themselves.
        return (Range) useCaseConfig.retrieveOption(UseCaseConfig.OPTION_TARGET_FRAME_RATE, range);
    }

    public static boolean isZslDisabled(UseCaseConfig useCaseConfig, boolean z) {
        // Same boxing pattern as the int readers: Boolean.valueOf(z) is the fallback, so passing
        // false yields false when the flag was never set.
        return ((Boolean) useCaseConfig.retrieveOption(UseCaseConfig.OPTION_ZSL_DISABLED, Boolean.valueOf(z))).booleanValue();
    }
}
