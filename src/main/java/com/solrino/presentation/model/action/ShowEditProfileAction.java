package com.solrino.presentation.model.action;

public final class ShowEditProfileAction extends GlobalAction {

    /**
     * Carries no data, so one shared instance serves every use.
     */
    public static final ShowEditProfileAction INSTANCE = new ShowEditProfileAction();

    private ShowEditProfileAction() {
        super(null, 1, null);
    }

}
