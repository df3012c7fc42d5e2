/*
 * Lets Dagger obtain an AnalyticsTrackerDelegate by passing the app-mode use case, the offline
 * analytics id use case and a Context to DelegateModule. A null from the module becomes an
 * immediate exception. The resulting delegate is one of the inputs to the download-tour provider.
 */
package com.solrino.presentation.di;

import android.content.Context;

import com.solrino.domain.usecase.takeover.GetAppModeUseCase;
import com.solrino.domain.usecase.takeover.GetOfflineAnalyticsIdUseCase;
import com.solrino.presentation.ui.analytics.delegate.AnalyticsTrackerDelegate;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public abstract class DelegateModule_ProvideAnalyticsTrackerDelegateFactory implements Provider<AnalyticsTrackerDelegate> {
  public static AnalyticsTrackerDelegate provideAnalyticsTrackerDelegate(GetAppModeUseCase getAppModeUseCase,
      GetOfflineAnalyticsIdUseCase getOfflineAnalyticsIdUseCase, Context context) {
    return Preconditions.checkNotNullFromProvides(DelegateModule.INSTANCE.provideAnalyticsTrackerDelegate(getAppModeUseCase, getOfflineAnalyticsIdUseCase, context));
  }
}
