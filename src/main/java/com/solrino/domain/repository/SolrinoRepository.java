/*
 * Declares the app's main content contract: pages and search, interactive maps and their filters,
 * tour downloads and playback, the user profile and favorites, image search, beacon tracking,
 * deeplink decoding, and the CS beacon experience screens. Streaming results are Flows, and
 * one-shot calls are Kotlin suspend functions (Continuation parameter, Object return). A few
 * getters and setters are synchronous. Several methods come as write-and-observe pairs, such as
 * updateClosestBeaconId with getClosestBeaconId.
 */
package com.solrino.domain.repository;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.paging.PagingData;

import com.solrino.domain.model.DeeplinkDecodedModel;
import com.solrino.domain.model.beacons.csasmr.CSAudioDronePlayerState;
import com.solrino.domain.model.beacons.csasmr.CSBeaconModel;
import com.solrino.domain.model.beacons.csasmr.CSBeaconsExperienceModel;
import com.solrino.domain.model.beacons.csasmr.CSIntroScreenModel;
import com.solrino.domain.model.beacons.csasmr.CSLoadingScreenModel;
import com.solrino.domain.model.beacons.csasmr.CSWeatherScreenModel;
import com.solrino.domain.model.beacons.util.ScanResultAverageRssi;
import com.solrino.domain.model.beacons.va.VABeaconModel;
import com.solrino.domain.model.bespoketour.BespokeTourAnswersModel;
import com.solrino.domain.model.bespoketour.BespokeTourModel;
import com.solrino.domain.model.cio.CIOEmailModel;
import com.solrino.domain.model.component.InteractiveMapComponentModel;
import com.solrino.domain.model.component.InteractiveMapComponentModelV2;
import com.solrino.domain.model.component.ListItemModel;
import com.solrino.domain.model.component.PaginatedItemsModel;
import com.solrino.domain.model.component.SearchableComponentModel;
import com.solrino.domain.model.component.TranslatableTextModel;
import com.solrino.domain.model.component.type.DataTypeModel;
import com.solrino.domain.model.map.MapFilterModel;
import com.solrino.domain.model.map.SearchMapPageModel;
import com.solrino.domain.model.page.GenericPageModel;
import com.solrino.domain.model.page.SearchImageResponseModel;
import com.solrino.domain.model.page.SearchablePageModel;
import com.solrino.domain.model.player.DownloadProgressModel;
import com.solrino.domain.model.player.TrackPlayerModel;
import com.solrino.domain.model.profile.ProfilePaginatedCollectionModel;
import com.solrino.domain.model.user.UserDetailsModel;

import java.util.List;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * The suppression silences a long-parameter-list rule. The widest methods here take four
 * parameters, counting the Continuation.
 */
@SuppressWarnings("LongParameterList")
public interface SolrinoRepository {

    /**
     * Emits Booleans rather than page data; page content itself comes from the getPage family
     * below.
     */
    @NonNull
    Flow<Boolean> refreshPages();

    @NonNull
    Flow<GenericPageModel> getPage(String id);

    @NonNull
    Flow<GenericPageModel> getHomePage();

    @NonNull
    Flow<GenericPageModel> getExplorePage();

    @NonNull
    Flow<SearchablePageModel> getSearchablePage(@NonNull String pageId);

    @NonNull
    Flow<SearchableComponentModel> getSearchablePageResults(@NonNull String pageId,
                                                            @Nullable String searchTerm);

    /**
     * Emits Unit and carries no items. The item-bearing variant is getSearchablePaginatedResults,
     * which also takes a DataTypeModel.
     */
    @NonNull
    Flow<Unit> getPaginatedResults(@NonNull String pageId,
                                   String searchTerm,
                                   int resultsPerPage);

    @NonNull
    Flow<PaginatedItemsModel> getSearchablePaginatedResults(@NonNull String pageId,
                                                            String searchTerm,
                                                            int resultsPerPage,
                                                            @NonNull DataTypeModel dataType);

    @NonNull
    Flow<GenericPageModel> updateTourLanguagePage(@NonNull String tourId, @NonNull String languageCode);

    @NonNull
    Flow<InteractiveMapComponentModel> fetchInteractiveMapData(@NonNull String interactiveMapId);

    @NonNull
    Flow<SearchMapPageModel> searchInteractiveMapPageData(@NonNull String pageId);

    @NonNull
    Flow<BespokeTourModel> getBespokeTourCreatorPage(@NonNull BespokeTourAnswersModel answers);

    /**
     * The V2 map calls take a filterId and return InteractiveMapComponentModelV2, while
     * fetchInteractiveMapData takes only the map id and returns the first model type. The two are
     * not interchangeable.
     */
    @NonNull
    Flow<InteractiveMapComponentModelV2> fetchInteractiveMapDataV2(String interactiveMapId,
                                                                   String filterId);

    @NonNull
    Flow<InteractiveMapComponentModelV2> searchInteractiveMapMarkersData(String interactiveMapId,
                                                                         @NonNull String searchTerm,
                                                                         String filterId);

    /**
     * fetchSelectedMapFilters reads the selection, and updateSelectedMapFilters writes a whole
     * list rather than single changes. getSelectedMapFiltersHasBeenUpdated emits Unit, so
     * observers can react without receiving the list.
     */
    @NonNull
    Flow<List<MapFilterModel>> fetchSelectedMapFilters();

    @NonNull
    Flow<Unit> updateSelectedMapFilters(@NonNull List<MapFilterModel> mapFilters);

    @NonNull
    Flow<Unit> getSelectedMapFiltersHasBeenUpdated();

    @NonNull
    Flow<DownloadProgressModel> downloadTour(@NonNull String tourId, String languageCode);

    @NonNull
    Flow<DownloadProgressModel> downloadBeaconsTracks(@NonNull String tourId);

    Object deleteAllDownloadedTours(@NonNull Continuation<? super Unit> $completion);

    /**
     * trackId may be null, while tourId and languageCode carry no annotation. Playback state
     * arrives as a Flow of TrackPlayerModel.
     */
    @NonNull
    Flow<TrackPlayerModel> getMediaPlayer(String tourId,
                                          @Nullable String trackId,
                                          String languageCode);

    Object getTranslatedText(String textId, @NonNull Continuation<? super TranslatableTextModel> $completion);

    @NonNull
    Flow<Boolean> sendPurchase(@NonNull String productId,
                               @NonNull String verificationData);

    @NonNull
    Flow<UserDetailsModel> updateHeaderImage(@NonNull String imagePath);

    @NonNull
    Flow<UserDetailsModel> updateProfileImage(@NonNull String imagePath);

    /**
     * getUserProfile and fetchUserProfile have the same parameters and return type, so only the
     * implementation tells them apart.
     */
    @NonNull
    Flow<UserDetailsModel> getUserProfile();

    @NonNull
    Flow<UserDetailsModel> fetchUserProfile();

    @NonNull
    Flow<UserDetailsModel> updateUserProfile(@NonNull UserDetailsModel userDetails);

    @NonNull
    Flow<Unit> addToFavorite(@NonNull String uid);

    @NonNull
    Flow<Unit> removeFromFavorite(@NonNull String uid);

    /**
     * The favorite lists come as PagingData Flows for Paging library consumers. getUserScans and
     * getFavouriteInfo below instead take an explicit page and pageSize and complete once with a
     * ProfilePaginatedCollectionModel.
     */
    @NonNull
    Flow<PagingData<ListItemModel>> getUserFavoriteTours();

    @NonNull
    Flow<PagingData<ListItemModel>> getUserFavoriteObjects();

    @NonNull
    Flow<PagingData<ListItemModel>> getUserFavoritePlaces();

    @NonNull
    Flow<PagingData<ListItemModel>> getUserFavoriteArtists();

    @NonNull
    Flow<PagingData<ListItemModel>> getUserFavoriteExhibitions();

    @NonNull
    Flow<PagingData<ListItemModel>> getUserFavoriteScans();

    Object getUserScans(int page, int pageSize, @NonNull Continuation<? super ProfilePaginatedCollectionModel> $completion);

    Object getFavouriteInfo(@NonNull String type, int page, int pageSize, @NonNull Continuation<? super ProfilePaginatedCollectionModel> $completion);

    /**
     * Completes with kotlin.Result<Unit>, so a failure can come back as a value. addToFavorite and
     * removeFromFavorite instead report through a Flow.
     */
    Object updateFavoriteState(@NonNull String uid, boolean isFavorite, @NonNull Continuation<? super Result<Unit>> $completion);

    @NonNull
    Flow<SearchImageResponseModel> searchByImage(
        @NonNull byte[] imageArray,
        byte[] mapReferenceImageArray,
        @NonNull String languageCode
    );

    /**
     * The closest beacon id is written with updateClosestBeaconId and observed as a Flow of
     * Strings. getNearbyBeacons and updateNearbyBeacons follow the same write-and-observe shape
     * with lists of ScanResultAverageRssi.
     */
    @NonNull
    Flow<String> getClosestBeaconId();

    Object updateClosestBeaconId(String beaconId, @NonNull Continuation<? super Unit> $completion);

    /**
     * Deeplink decoding is one-shot: both variants complete with a DeeplinkDecodedModel, and the
     * ticket variant also takes a stored venue id.
     */
    Object decodeQRDeeplink(String uid,
                            @NonNull Continuation<? super DeeplinkDecodedModel> $completion);

    Object decodeTicketsDeeplink(String publicKey,
                                 String storedVenueId,
                                 @NonNull Continuation<? super DeeplinkDecodedModel> $completion);

    @NonNull
    Flow<Unit> deleteDownloadTour(@NonNull String tourId, @NonNull String languageCode);

    Object deleteBespokeTour(@NonNull String tourId, @NonNull Continuation<? super Unit> $completion);

    Object sendCIOEmail(@NonNull CIOEmailModel record, @NonNull Continuation<? super Unit> $completion);

    Object getVABeaconsToSearch(@NonNull Continuation<? super List<VABeaconModel>> $completion);

    Object getCSBeaconsExperience(@NonNull Continuation<? super CSBeaconsExperienceModel> $completion);

    @NonNull
    List<CSBeaconModel> getCSBeacons();

    CSIntroScreenModel getCSIntroScreen();

    CSLoadingScreenModel getCSLoadingScreen();

    CSWeatherScreenModel getCSWeatherScreen();

    String getCSBackgroundVideo();

    String getCSBackgroundVideoPlaceHolder();

    String getCSDroneAudioUrl();

    /**
     * The drone audio player state is written by a suspend setter and read back through the Flow
     * below.
     */
    Object setCSDroneAudioPlayerState(CSAudioDronePlayerState audioDronePlayer, @NonNull kotlin.coroutines.Continuation<? super kotlin.Unit> $completion);

    @NonNull
    Flow<CSAudioDronePlayerState> getCSDroneAudioPlayerState();

    @NonNull
    Flow<List<ScanResultAverageRssi>> getNearbyBeacons();

    Object updateNearbyBeacons(List<ScanResultAverageRssi> record, @NonNull Continuation<? super Unit> $completion);

    /**
     * setCSWeather requires a non-null String, but getCSWeather carries no nullability annotation,
     * so callers should handle null.
     */
    void setCSWeather(@NonNull String weather);

    String getCSWeather();

    /**
     * A synchronous Boolean flag with its matching setter, read and written without suspension.
     */
    boolean getMediaPlayerV4MigrationDoneState();

    void setMediaPlayerV4MigrationDoneState(boolean migrationDone);

    /**
     * Returns a String with no nullability annotation, so callers should allow for null.
     */
    String getNearbyVenueId();

    /**
     * Synchronous, with no result or progress, unlike the Flow-based downloadBeaconsTracks.
     */
    void  deleteDownloadedCSBeaconsTracks();
}
