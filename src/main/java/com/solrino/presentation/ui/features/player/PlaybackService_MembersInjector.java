/*
 * Sets PlaybackService.useCase directly to the supplied GetMediaPlayerTrackUseCase, replacing any
 * earlier value.
 */
package com.solrino.presentation.ui.features.player;

import com.solrino.domain.usecase.player.GetMediaPlayerTrackUseCase;

public abstract class PlaybackService_MembersInjector {
  public static void injectUseCase(PlaybackService instance, GetMediaPlayerTrackUseCase useCase) {
    instance.useCase = useCase;
  }
}
