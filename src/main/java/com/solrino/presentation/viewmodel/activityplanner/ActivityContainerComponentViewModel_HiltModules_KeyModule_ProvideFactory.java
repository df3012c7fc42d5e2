/*
 * Fetches the activity container component view model's key from its key module and passes it
 * through Dagger's non-null check, which throws on null.
 */
package com.solrino.presentation.viewmodel.activityplanner;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public abstract class ActivityContainerComponentViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ActivityContainerComponentViewModel_HiltModules$KeyModule.provide());
  }
}
