package com.solrino.presentation.model.action;

public final class ClosePlayerAction extends GlobalAction {

    /**
     * The private constructor makes this the only instance, so identity comparison works.
     */
    public static final ClosePlayerAction INSTANCE = new ClosePlayerAction();

    private ClosePlayerAction() {
        super(null, 1, null);
    }

}
