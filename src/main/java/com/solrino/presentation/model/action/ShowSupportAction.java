package com.solrino.presentation.model.action;

public final class ShowSupportAction extends GlobalAction {

    /**
     * The private constructor makes this the only instance, so identity comparison works.
     */
    public static final ShowSupportAction INSTANCE = new ShowSupportAction();

    private ShowSupportAction() {
        super(null, 1, null);
    }

}
