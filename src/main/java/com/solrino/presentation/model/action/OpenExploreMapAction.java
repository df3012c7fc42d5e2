package com.solrino.presentation.model.action;

public final class OpenExploreMapAction extends GlobalAction {

    /**
     * The private constructor makes this the only instance, so identity comparison works.
     */
    public static final OpenExploreMapAction INSTANCE = new OpenExploreMapAction();

    private OpenExploreMapAction() {
        super(null, 1, null);
    }

}
