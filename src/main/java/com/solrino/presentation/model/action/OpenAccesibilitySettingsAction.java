package com.solrino.presentation.model.action;

public final class OpenAccesibilitySettingsAction extends GlobalAction {

    /**
     * The private constructor makes this the only instance, so identity comparison works.
     */
    public static final OpenAccesibilitySettingsAction INSTANCE = new OpenAccesibilitySettingsAction();

    private OpenAccesibilitySettingsAction() {
        super(null, 1, null);
    }

}
