/*
 * Builds the delegates that view models share, choosing an analytics tracker by app mode and
 * wiring that tracker into the download delegate. Callers must build the tracker first, because
 * provideDownloadTourDelegate takes it as an input. Each call constructs a new instance.
 */
package com.solrino.presentation.di

import android.content.Context
import com.solrino.domain.usecase.takeover.GetAppModeUseCase
import com.solrino.domain.usecase.takeover.GetOfflineAnalyticsIdUseCase
import com.solrino.domain.usecase.tour.DeleteDownloadTourUseCase
import com.solrino.domain.usecase.tour.DownloadTourUseCase
import com.solrino.presentation.ui.analytics.delegate.AnalyticsTrackerDelegate
import com.solrino.presentation.ui.analytics.delegate.OfflineAnalyticsTrackerDelegateImpl
import com.solrino.presentation.ui.analytics.delegate.OnlineAnalyticsTrackerDelegateImpl
import com.solrino.presentation.ui.designsystem.view.sheet.language.LanguageSelectorDelegate
import com.solrino.presentation.ui.designsystem.view.sheet.language.LanguageSelectorDelegateImpl
import com.solrino.presentation.viewmodel.delegate.DownloadTourDelegate
import com.solrino.presentation.viewmodel.delegate.DownloadTourDelegateImpl

object DelegateModule {

    fun provideAnalyticsTrackerDelegate(
        getAppModeUseCase: GetAppModeUseCase,
        getOfflineAnalyticsIdUseCase: GetOfflineAnalyticsIdUseCase,
        context: Context
    ): AnalyticsTrackerDelegate {
        // The mode is read once, here. An offline tracker keeps the id fetched at this moment, so
        // the choice stays fixed for the lifetime of the returned object.
        return if (getAppModeUseCase.execute().isOffline) {
            OfflineAnalyticsTrackerDelegateImpl(getOfflineAnalyticsIdUseCase.execute(), context)
        } else {
            OnlineAnalyticsTrackerDelegateImpl()
        }
    }

    fun provideDownloadTourDelegate(
        downloadTourUseCase: DownloadTourUseCase,
        deleteDownloadTour: DeleteDownloadTourUseCase,
        analyticsTrackerDelegate: AnalyticsTrackerDelegate
    ): DownloadTourDelegate {
        // Download and delete share the tracker passed in, so their events go to whichever tracker
        // the caller built, online or offline.
        return DownloadTourDelegateImpl(
            downloadTourUseCase = downloadTourUseCase,
            deleteDownloadTourUseCase = deleteDownloadTour,
            analyticsTrackerDelegate = analyticsTrackerDelegate
        )
    }

    fun provideLanguageSelectorDelegate(): LanguageSelectorDelegate {
        return LanguageSelectorDelegateImpl()
    }
}
