package com.solrino.presentation.model.action;

public final class OpenMapFiltersSelectorAction extends GlobalAction {

    /**
     * The private constructor makes this the only instance, so identity comparison works.
     */
    public static final OpenMapFiltersSelectorAction INSTANCE = new OpenMapFiltersSelectorAction();

    private OpenMapFiltersSelectorAction() {
        super(null, 1, null);
    }

}
