package com.solrino.presentation.model.action;

public final class ShowLegalAction extends GlobalAction {

    /**
     * The private constructor makes this the only instance, so identity comparison works.
     */
    public static final ShowLegalAction INSTANCE = new ShowLegalAction();

    private ShowLegalAction() {
        super(null, 1, null);
    }

}
