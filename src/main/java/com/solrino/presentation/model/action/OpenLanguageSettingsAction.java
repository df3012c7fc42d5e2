package com.solrino.presentation.model.action;

public final class OpenLanguageSettingsAction extends GlobalAction {

    /**
     * Carries no data, so one shared instance serves every use.
     */
    public static final OpenLanguageSettingsAction INSTANCE = new OpenLanguageSettingsAction();

    private OpenLanguageSettingsAction() {
        super(null, 1, null);
    }

}
