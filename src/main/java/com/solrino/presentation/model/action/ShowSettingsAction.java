package com.solrino.presentation.model.action;

public final class ShowSettingsAction extends GlobalAction {

    /**
     * Carries no data, so one shared instance serves every use.
     */
    public static final ShowSettingsAction INSTANCE = new ShowSettingsAction();

    private ShowSettingsAction() {
        super(null, 1, null);
    }

}
