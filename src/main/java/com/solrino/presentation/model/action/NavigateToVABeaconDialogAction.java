package com.solrino.presentation.model.action;

public final class NavigateToVABeaconDialogAction extends GlobalAction {

    /**
     * The private constructor makes this the only instance, so identity comparison works.
     */
    public static final NavigateToVABeaconDialogAction INSTANCE = new NavigateToVABeaconDialogAction();

    private NavigateToVABeaconDialogAction() {
        super(null, 1, null);
    }

}
