/*
 * Passes the key module's class-name string through checkNotNullFromProvides, which throws on
 * null, so the key handed out is never null.
 */
package com.solrino.presentation.ui.designsystem.view.list.tour;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public abstract class TourItemContextMenuViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(TourItemContextMenuViewModel_HiltModules$KeyModule.provide());
  }
}
