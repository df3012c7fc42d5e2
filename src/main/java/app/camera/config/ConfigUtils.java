/*
 * Helpers for combining CameraX option sets: one tests whether two option priorities match at the
 * same strong level, and the other layers one Config over another into a new OptionsBundle.
 */
package app.camera.config;

import androidx.camera.core.impl.Config;
import androidx.camera.core.impl.MutableOptionsBundle;
import androidx.camera.core.impl.OptionsBundle;

public abstract class ConfigUtils {
    public static boolean arePrioritiesCompatible(Config.OptionPriority optionPriority, Config.OptionPriority optionPriority2) {
        Config.OptionPriority optionPriority3 = Config.OptionPriority.ALWAYS_OVERRIDE;
        // True only for matching strong levels: (ALWAYS_OVERRIDE, ALWAYS_OVERRIDE) and (REQUIRED,
        // REQUIRED) pass, while (REQUIRED, ALWAYS_OVERRIDE) or any other pair returns false.
        return (optionPriority == optionPriority3 && optionPriority2 == optionPriority3) ? true : optionPriority == Config.OptionPriority.REQUIRED && optionPriority2 == Config.OptionPriority.REQUIRED;
    }

    public static Config mergeConfigs(Config config, Config config2) {
        if (config == null && config2 == null) {
            return OptionsBundle.emptyBundle();
        }
        // config2 seeds a mutable copy, and the options of config are then inserted on top with
        // their own priorities, so config is the layer applied second; if only config2 is given,
        // the result is just its copy.
        MutableOptionsBundle from = config2 != null ? MutableOptionsBundle.from(config2) : MutableOptionsBundle.create();
        if (config != null) {
            for (Config.Option option : config.listOptions()) {
                from.insertOption(option, config.getOptionPriority(option), config.retrieveOption(option));
            }
        }
        // Wrapping in OptionsBundle.from hands the caller the non-mutable bundle type instead of
        // the mutable working copy.
        return OptionsBundle.from(from);
    }
}
