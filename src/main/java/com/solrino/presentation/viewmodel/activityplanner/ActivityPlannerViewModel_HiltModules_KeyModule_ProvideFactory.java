/*
 * Returns the activity planner view model's string key after Dagger's non-null check, which throws
 * rather than returning a null value.
 */
package com.solrino.presentation.viewmodel.activityplanner;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public abstract class ActivityPlannerViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ActivityPlannerViewModel_HiltModules$KeyModule.provide());
  }
}
