/*
 * Forwards the EditProfileViewModel KeyModule string through Dagger's checkNotNullFromProvides,
 * which throws on null and otherwise returns it unchanged.
 */
package com.solrino.presentation.ui.features.profilepage.screens.edit;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public abstract class EditProfileViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(EditProfileViewModel_HiltModules$KeyModule.provide());
  }
}
