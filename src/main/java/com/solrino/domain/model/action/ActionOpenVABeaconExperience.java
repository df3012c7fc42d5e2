package com.solrino.domain.model.action;

public final class ActionOpenVABeaconExperience extends ActionModel {
    /**
     * Stateless shared instance. The private constructor keeps it unique, so reference comparison
     * identifies it.
     */
    public static final ActionOpenVABeaconExperience INSTANCE = new ActionOpenVABeaconExperience();

    private ActionOpenVABeaconExperience() {
        super(null);
    }
}
