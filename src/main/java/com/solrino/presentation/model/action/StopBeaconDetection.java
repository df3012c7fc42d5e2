package com.solrino.presentation.model.action;

public final class StopBeaconDetection extends GlobalAction {

    /**
     * Carries no data, so one shared instance serves every use.
     */
    public static final StopBeaconDetection INSTANCE = new StopBeaconDetection();

    private StopBeaconDetection() {
        super(null, 1, null);
    }

}
