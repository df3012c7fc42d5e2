package com.solrino.presentation.model.action;

public final class OpenIBeaconsSettingsAction extends GlobalAction {

    /**
     * The private constructor makes this the only instance, so identity comparison works.
     */
    public static final OpenIBeaconsSettingsAction INSTANCE = new OpenIBeaconsSettingsAction();

    private OpenIBeaconsSettingsAction() {
        super(null, 1, null);
    }

}
