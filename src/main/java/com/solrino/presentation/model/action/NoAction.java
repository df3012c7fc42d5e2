package com.solrino.presentation.model.action;

public final class NoAction extends GlobalAction {

    /**
     * Carries no data, so one shared instance serves every use.
     */
    public static final NoAction INSTANCE = new NoAction();

    private NoAction() {
        super(null, 1, null);
    }

}
