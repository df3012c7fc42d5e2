package com.solrino.presentation.model.action;

public final class ShowDeleteAccountAction extends GlobalAction {

    /**
     * The private constructor makes this the only instance, so identity comparison works.
     */
    public static final ShowDeleteAccountAction INSTANCE = new ShowDeleteAccountAction();

    private ShowDeleteAccountAction() {
        super(null, 1, null);
    }

}
