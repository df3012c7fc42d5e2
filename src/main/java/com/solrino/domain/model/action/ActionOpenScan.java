package com.solrino.domain.model.action;

public final class ActionOpenScan extends ActionModel {
    /**
     * Stateless shared instance. The private constructor keeps it unique, so reference comparison
     * identifies it.
     */
    public static final ActionOpenScan INSTANCE = new ActionOpenScan();

    private ActionOpenScan() {
        super(null);
    }
}
