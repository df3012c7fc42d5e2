package com.solrino.presentation.model.component;

/**
 * Single shared instance. The private constructor keeps this the only one, so identity comparison
 * works.
 */
public final class DividerComponentViewData extends ComponentViewData {
    public static final DividerComponentViewData INSTANCE;

    static {
        DividerComponentViewData dividerComponentViewData = new DividerComponentViewData();
        INSTANCE = dividerComponentViewData;
    }

    private DividerComponentViewData() {
        super(null);
    }
}
