/*
 * Static readers for options stored in a CameraConfig, each calling retrieveOption with a fallback
 * so that a missing option yields the supplied or built-in default instead of a stored value.
 */
package app.camera.config;

import androidx.camera.core.impl.CameraConfig;
import androidx.camera.core.impl.SessionProcessor;
import androidx.camera.core.impl.UseCaseConfigFactory;

import app.compose.CommonHelpers;

public abstract class CameraConfigOptions {
    public static UseCaseConfigFactory retrieveUseCaseConfigFactory(CameraConfig cameraConfig) {
        // When no factory is set, UseCaseConfigFactory.EMPTY_INSTANCE is returned.
        return (UseCaseConfigFactory) cameraConfig.retrieveOption(CameraConfig.OPTION_USECASE_CONFIG_FACTORY, UseCaseConfigFactory.EMPTY_INSTANCE);
    }

    public static SessionProcessor retrieveSessionProcessor(CameraConfig cameraConfig, SessionProcessor sessionProcessor) {
        CommonHelpers.consume(cameraConfig.retrieveOption(CameraConfig.OPTION_SESSION_PROCESSOR, sessionProcessor));
        return null;
    }

    public static int retrieveUseCaseCombinationRule(CameraConfig cameraConfig) {
        // The literal 0 is autoboxed as the fallback, so an unset rule reads as 0.
        return ((Integer) cameraConfig.retrieveOption(CameraConfig.OPTION_USE_CASE_COMBINATION_REQUIRED_RULE, 0)).intValue();
    }
}
