/*
 * Holds TAG, the simple class name of SolrinoPlayerManager, computed once when this class is
 * loaded.
 */
package com.solrino.presentation.ui.features.player;

import kotlin.jvm.internal.Reflection;

public abstract class SolrinoPlayerManagerKt {
    static final String TAG = Reflection.getOrCreateKotlinClass(SolrinoPlayerManager.class).getSimpleName();
}
