package com.solrino.presentation.model.action;

public final class OpenComponentTestScreenAction extends GlobalAction {

    /**
     * Carries no data, so one shared instance serves every use.
     */
    public static final OpenComponentTestScreenAction INSTANCE = new OpenComponentTestScreenAction();

    private OpenComponentTestScreenAction() {
        super(null, 1, null);
    }

}
