package com.solrino.presentation.ui.features.player.trackplayer;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public abstract class TrackPlayerViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(TrackPlayerViewModel_HiltModules$KeyModule.provide());
  }
}
