/*
 * Forwarding helpers for ReadableConfig: each method fetches the underlying Config through
 * getConfig on every call and delegates the same query to it, covering lookup, search, priority
 * and listing. Results are whatever that Config returns, with no caching or conversion in between.
 */
package app.camera.config;

import androidx.camera.core.impl.Config;
import androidx.camera.core.impl.ReadableConfig;

import java.util.Set;

public abstract class ReadableConfigs {
    public static boolean containsOption2(ReadableConfig readableConfig, Config.Option option) {
        return readableConfig.getConfig().containsOption(option);
    }

    /**
     * The search string and matcher are passed through unchanged, and any matches are reported
     * only through the matcher's callbacks, since nothing is returned.
     */
    public static void findOptions2(ReadableConfig readableConfig, String str, Config.OptionMatcher optionMatcher) {
        readableConfig.getConfig().findOptions(str, optionMatcher);
    }

    public static Config.OptionPriority getOptionPriority2(ReadableConfig readableConfig, Config.Option option) {
        return readableConfig.getConfig().getOptionPriority(option);
    }

    public static Set getPriorities2(ReadableConfig readableConfig, Config.Option option) {
        return readableConfig.getConfig().getPriorities(option);
    }

    public static Set listOptions2(ReadableConfig readableConfig) {
        return readableConfig.getConfig().listOptions();
    }

    public static Object retrieveOption2(ReadableConfig readableConfig, Config.Option option) {
        return readableConfig.getConfig().retrieveOption(option);
    }

    /**
     * Unlike retrieveOption2, this returns the caller's fallback when the option is absent.
     */
    public static Object retrieveOptionWithDefault(ReadableConfig readableConfig, Config.Option option, Object obj) {
        return readableConfig.getConfig().retrieveOption(option, obj);
    }

    public static Object retrieveOptionWithPriority2(ReadableConfig readableConfig, Config.Option option, Config.OptionPriority optionPriority) {
        return readableConfig.getConfig().retrieveOptionWithPriority(option, optionPriority);
    }
}
