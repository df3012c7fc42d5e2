package com.solrino.presentation.model.action;

public final class OpenFontSizeSettingsAction extends GlobalAction {

    /**
     * Carries no data, so one shared instance serves every use.
     */
    public static final OpenFontSizeSettingsAction INSTANCE = new OpenFontSizeSettingsAction();

    private OpenFontSizeSettingsAction() {
        super(null, 1, null);
    }

}
