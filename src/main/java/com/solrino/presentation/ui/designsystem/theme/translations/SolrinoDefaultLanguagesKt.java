/*
 * Holds one SolrinoLanguages built from two empty maps at class load; the getter returns that same
 * instance to every caller.
 */
package com.solrino.presentation.ui.designsystem.theme.translations;

import kotlin.collections.MapsKt;

public abstract class SolrinoDefaultLanguagesKt {
    private static final SolrinoLanguages SolrinoDefaultLanguages = new SolrinoLanguages(MapsKt.emptyMap(), MapsKt.emptyMap());

    public static final SolrinoLanguages getSolrinoDefaultLanguages() {
        return SolrinoDefaultLanguages;
    }
}
