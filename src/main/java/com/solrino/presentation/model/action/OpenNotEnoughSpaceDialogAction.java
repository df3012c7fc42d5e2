package com.solrino.presentation.model.action;

public final class OpenNotEnoughSpaceDialogAction extends GlobalAction {

    /**
     * Carries no data, so one shared instance serves every use.
     */
    public static final OpenNotEnoughSpaceDialogAction INSTANCE = new OpenNotEnoughSpaceDialogAction();

    private OpenNotEnoughSpaceDialogAction() {
        super(null, 1, null);
    }

}
