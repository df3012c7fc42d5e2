/*
 * Declares the contract for a venue takeover mode with offline content: fetching or updating a
 * venue, observing its pages and bottom bar, searching, verifying a venue secret, media playback,
 * and resetting the session or venue. Streams come as Flows and one-shot calls as Kotlin suspend
 * functions. A few synchronous calls read or store ids and flags.
 */
package com.solrino.domain.repository;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solrino.domain.model.action.ActionModel;
import com.solrino.domain.model.offline.OfflineBottomBarItemModel;
import com.solrino.domain.model.offline.OfflineTopNavigationModel;
import com.solrino.domain.model.page.GenericPageModel;
import com.solrino.domain.model.player.TrackPlayerModel;
import com.solrino.domain.model.venuetakeover.FetchVenueTakeoverModel;
import com.solrino.domain.model.venuetakeover.VenueSecretVerificationModel;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public interface VenueTakeoverRepository {

    /**
     * fetchVenue and updateVenue share a signature and both yield FetchVenueTakeoverModel values;
     * only the implementation distinguishes them.
     */
    @NonNull
    Flow<FetchVenueTakeoverModel> fetchVenue(@NonNull String venueId);

    @NonNull
    Flow<FetchVenueTakeoverModel> updateVenue(@NonNull String venueId);

    @NonNull
    Flow<GenericPageModel> observePage(@NonNull String pageId);

    @NonNull
    Flow<GenericPageModel> getTourPage(@NonNull String tourId, @NonNull String languageCode);

    @NonNull
    Flow<List<OfflineBottomBarItemModel>> getBottomBarConfiguration();

    /**
     * Completes with a list of Strings rather than page models. searchTerm carries no nullability
     * annotation.
     */
    Object search(String searchTerm, @NonNull Continuation<? super List<String>> $completion);

    Object getTopDestinations(@NonNull Continuation<? super OfflineTopNavigationModel> $completion);

    Object getOfflineStartAction(@NonNull Continuation<? super ActionModel> $completion);

    /**
     * The secret carries no nullability annotation, and the outcome comes back as a
     * VenueSecretVerificationModel rather than a Boolean.
     */
    Object verifyVenueSecret(
        String secret,
        @NonNull Continuation<? super VenueSecretVerificationModel> $completion
    );

    /**
     * trackId may be null. Unlike SolrinoRepository.getMediaPlayer, this suspends and yields a
     * single TrackPlayerModel instead of a Flow.
     */
    Object getMediaPlayer(
        @NonNull String tourId,
        @Nullable String trackId,
        @NonNull String languageCode,
        @NonNull Continuation<? super TrackPlayerModel> $completion);

    /**
     * Both deleteVenue and resetSession complete with Unit. The offline analytics id below is
     * documented to persist until resetSession runs.
     */
    Object deleteVenue(@NonNull Continuation<? super Unit> $completion);

    Object resetSession(@NonNull Continuation<? super Unit> $completion);

    Object updateBottomBarForPage(String tourId, String pageId,
                                  @NonNull Continuation<? super Unit> $completion);

    /**
     * Stores an id synchronously and returns nothing; this interface has no matching getter.
     */
    void saveUnhideId(String id);

    /**
     * Nullable, so callers must handle the case where no venue id is stored.
     */
    @Nullable
    String getStoredVenueTakeOverId();

    /**
     * Generated once and kept until the session is reset, so never null.
     */
    @NonNull
    String getOfflineAnalyticsId();

    /**
     * A synchronous flag with no setter in this interface.
     */
    boolean isHybridEnabled();
}
