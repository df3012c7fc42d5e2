package com.commit451.coiltransformations

import android.graphics.Bitmap

internal object Util {
    /**
     * A bitmap's config can be null (for some formats), so this falls back to ARGB_8888 when it is.
     */
    val Bitmap.safeConfig: Bitmap.Config
        get() = config ?: Bitmap.Config.ARGB_8888
}
