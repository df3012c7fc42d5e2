/*
 * Typed static readers for the resolution, rotation and aspect-ratio options of an
 * ImageOutputConfig; most take a caller fallback that is returned when the option is unset, and
 * int results are unboxed from Integer.
 */
package app.camera.config;

import android.util.Size;

import androidx.camera.core.impl.ImageOutputConfig;

import java.util.List;

public abstract class ImageOutputConfigs {
    public static int getAppTargetRotation(ImageOutputConfig imageOutputConfig, int i) {
        // The int fallback is boxed with Integer.valueOf so it can fill the Object-typed default
        // slot; for example, a fallback of 0 comes back as 0 when no app rotation is stored.
        return ((Integer) imageOutputConfig.retrieveOption(ImageOutputConfig.OPTION_APP_TARGET_ROTATION, Integer.valueOf(i))).intValue();
    }

    public static Size getDefaultResolution(ImageOutputConfig imageOutputConfig, Size size) {
        return (Size) imageOutputConfig.retrieveOption(ImageOutputConfig.OPTION_DEFAULT_RESOLUTION, size);
    }

    public static Size getMaxResolution(ImageOutputConfig imageOutputConfig, Size size) {
        return (Size) imageOutputConfig.retrieveOption(ImageOutputConfig.OPTION_MAX_RESOLUTION, size);
    }

    public static List getSupportedResolutions(ImageOutputConfig imageOutputConfig, List list) {
        return (List) imageOutputConfig.retrieveOption(ImageOutputConfig.OPTION_SUPPORTED_RESOLUTIONS, list);
    }

    public static int getTargetAspectRatio(ImageOutputConfig imageOutputConfig) {
        // This read has no fallback, so check hasTargetAspectRatio, which tests the same key,
        // before calling it.
        return ((Integer) imageOutputConfig.retrieveOption(ImageOutputConfig.OPTION_TARGET_ASPECT_RATIO)).intValue();
    }

    public static Size getTargetResolution(ImageOutputConfig imageOutputConfig, Size size) {
        return (Size) imageOutputConfig.retrieveOption(ImageOutputConfig.OPTION_TARGET_RESOLUTION, size);
    }

    public static int getTargetRotation(ImageOutputConfig imageOutputConfig, int i) {
        return ((Integer) imageOutputConfig.retrieveOption(ImageOutputConfig.OPTION_TARGET_ROTATION, Integer.valueOf(i))).intValue();
    }

    public static boolean hasTargetAspectRatio(ImageOutputConfig imageOutputConfig) {
        return imageOutputConfig.containsOption(ImageOutputConfig.OPTION_TARGET_ASPECT_RATIO);
    }
}
