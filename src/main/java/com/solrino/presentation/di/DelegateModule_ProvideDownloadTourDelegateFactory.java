/*
 * Assembles a DownloadTourDelegate by calling DelegateModule with the download and delete use
 * cases and the AnalyticsTrackerDelegate. That tracker comes from the analytics provider, so
 * Dagger must build it first. A null result is rejected with an exception.
 */
package com.solrino.presentation.di;

import com.solrino.domain.usecase.tour.DeleteDownloadTourUseCase;
import com.solrino.domain.usecase.tour.DownloadTourUseCase;
import com.solrino.presentation.ui.analytics.delegate.AnalyticsTrackerDelegate;
import com.solrino.presentation.viewmodel.delegate.DownloadTourDelegate;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public abstract class DelegateModule_ProvideDownloadTourDelegateFactory implements Provider<DownloadTourDelegate> {
  public static DownloadTourDelegate provideDownloadTourDelegate(DownloadTourUseCase downloadTourUseCase,
      DeleteDownloadTourUseCase deleteDownloadTourUseCase,
      AnalyticsTrackerDelegate analyticsTrackerDelegate) {
    return Preconditions.checkNotNullFromProvides(DelegateModule.INSTANCE.provideDownloadTourDelegate(downloadTourUseCase, deleteDownloadTourUseCase, analyticsTrackerDelegate));
  }
}
