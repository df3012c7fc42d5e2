/*
 * Sets the spatialization behavior on an AudioAttributes builder in place; the builder is changed
 * and nothing is returned.
 */
package app.media.support;

import android.media.AudioAttributes;

public abstract class AudioAttributesHelpers {
    public static void applySpatializationBehavior(AudioAttributes.Builder builder, int behavior) {
        builder.setSpatializationBehavior(behavior);
    }
}
