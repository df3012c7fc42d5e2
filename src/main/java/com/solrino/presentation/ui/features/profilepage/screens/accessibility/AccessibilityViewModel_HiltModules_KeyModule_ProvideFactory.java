/*
 * Forwards the AccessibilityViewModel KeyModule string through Dagger's checkNotNullFromProvides,
 * which throws on null and otherwise returns it unchanged.
 */
package com.solrino.presentation.ui.features.profilepage.screens.accessibility;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public abstract class AccessibilityViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(AccessibilityViewModel_HiltModules$KeyModule.provide());
  }
}
