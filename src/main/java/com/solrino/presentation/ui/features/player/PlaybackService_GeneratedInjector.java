/*
 * Component contract that fills PlaybackService's fields; Hilt_PlaybackService casts its component
 * to this type.
 */
package com.solrino.presentation.ui.features.player;

public interface PlaybackService_GeneratedInjector {
  public void injectPlaybackService(PlaybackService service);
}
