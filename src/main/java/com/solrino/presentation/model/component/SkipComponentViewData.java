package com.solrino.presentation.model.component;

/**
 * Single shared instance. The private constructor keeps this the only one, so identity comparison
 * works.
 */
public final class SkipComponentViewData extends ComponentViewData {
    public static final SkipComponentViewData INSTANCE;

    static {
        SkipComponentViewData skipComponentViewData = new SkipComponentViewData();
        INSTANCE = skipComponentViewData;
    }

    private SkipComponentViewData() {
        super(null);
    }
}
