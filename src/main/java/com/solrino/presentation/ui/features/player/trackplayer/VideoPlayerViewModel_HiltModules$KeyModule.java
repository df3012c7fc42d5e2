package com.solrino.presentation.ui.features.player.trackplayer;

public abstract class VideoPlayerViewModel_HiltModules$KeyModule {
  public static String provide() {
    return "com.solrino.presentation.ui.features.player.trackplayer.VideoPlayerViewModel";
  }
}
