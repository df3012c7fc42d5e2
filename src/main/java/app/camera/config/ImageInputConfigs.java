/*
 * Reads the input image format option from an ImageInputConfig and unboxes it, with no fallback
 * value supplied.
 */
package app.camera.config;

import androidx.camera.core.impl.ImageInputConfig;

public abstract class ImageInputConfigs {
    public static int getInputFormat(ImageInputConfig imageInputConfig) {
        return ((Integer) imageInputConfig.retrieveOption(ImageInputConfig.OPTION_INPUT_FORMAT)).intValue();
    }
}
