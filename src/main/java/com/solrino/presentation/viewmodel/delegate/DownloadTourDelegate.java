/*
 * Declares a tour-download helper contract: an owner supplies a coroutine scope, then reports
 * start, network, data-network consent, delete and cancel events, most of them identified by venue
 * and tour ids.
 */
package com.solrino.presentation.viewmodel.delegate;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.SharedFlow;

public interface DownloadTourDelegate {

    void useScope(
            CoroutineScope scope
    );

    void onStartTourDownload(
            String venueId,
            String tourId
    );

    void onNetworkAvailableResult(
            String venueId,
            String tourId,
            boolean isNetworkAvailable
    );

    void onConfirmUsingDataNetwork(
        String venueId,
        String tourId
    );

    void onDeclineUsingDataNetwork();

    void onDeleteDownloadedTour(
        String venueId,
        String tourId
    );

    void onCancelDownload();

    /**
     * Download progress and outcomes reach observers through this shared flow rather than as
     * return values from the event methods.
     */
    SharedFlow<DownloadTourState> getDownloadTourState();
}
