package com.solrino.presentation.model.action;

public final class CloseCSAsmrAction extends GlobalAction {

    /**
     * The private constructor makes this the only instance, so identity comparison works.
     */
    public static final CloseCSAsmrAction INSTANCE = new CloseCSAsmrAction();

    private CloseCSAsmrAction() {
        super(null, 1, null);
    }

}
