package com.solrino.presentation.model.action;

public final class GoBackAction extends GlobalAction {

    /**
     * Carries no data, so one shared instance serves every use.
     */
    public static final GoBackAction INSTANCE = new GoBackAction();

    private GoBackAction() {
        super(null, 1, null);
    }

}
