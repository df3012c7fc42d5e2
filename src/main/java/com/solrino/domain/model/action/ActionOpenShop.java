package com.solrino.domain.model.action;

public final class ActionOpenShop extends ActionModel {
    /**
     * Stateless shared instance. The private constructor keeps it unique, so reference comparison
     * identifies it.
     */
    public static final ActionOpenShop INSTANCE = new ActionOpenShop();

    private ActionOpenShop() {
        super(null);
    }
}
