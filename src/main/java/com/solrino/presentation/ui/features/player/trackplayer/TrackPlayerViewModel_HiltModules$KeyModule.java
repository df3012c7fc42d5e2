package com.solrino.presentation.ui.features.player.trackplayer;

public abstract class TrackPlayerViewModel_HiltModules$KeyModule {
  public static String provide() {
    return "com.solrino.presentation.ui.features.player.trackplayer.TrackPlayerViewModel";
  }
}
