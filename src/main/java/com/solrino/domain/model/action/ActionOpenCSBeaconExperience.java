package com.solrino.domain.model.action;

public final class ActionOpenCSBeaconExperience extends ActionModel {
    /**
     * Stateless shared instance. The private constructor keeps it unique, so reference comparison
     * identifies it.
     */
    public static final ActionOpenCSBeaconExperience INSTANCE = new ActionOpenCSBeaconExperience();

    private ActionOpenCSBeaconExperience() {
        super(null);
    }
}
