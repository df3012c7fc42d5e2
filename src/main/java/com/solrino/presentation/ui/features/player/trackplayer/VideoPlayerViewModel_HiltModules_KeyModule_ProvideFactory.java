package com.solrino.presentation.ui.features.player.trackplayer;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public abstract class VideoPlayerViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(VideoPlayerViewModel_HiltModules$KeyModule.provide());
  }
}
