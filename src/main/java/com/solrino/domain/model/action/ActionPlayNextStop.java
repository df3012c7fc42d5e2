package com.solrino.domain.model.action;

public final class ActionPlayNextStop extends ActionModel {
    /**
     * Stateless shared instance. The private constructor keeps it unique, so reference comparison
     * identifies it.
     */
    public static final ActionPlayNextStop INSTANCE = new ActionPlayNextStop();

    private ActionPlayNextStop() {
        super(null);
    }
}
