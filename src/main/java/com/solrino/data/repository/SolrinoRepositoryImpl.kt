/*
 * Implements the app's repository on top of a remote API source, a cache source, local media
 * storage, key-value local storage and a takeover page store. Most page methods follow one path:
 * fetch from the remote, map to a domain model, write it into the cache under a key, then either
 * emit it once or re-emit the cache's flow for that key. Favourite toggles change the cached page
 * first, then call the remote, then invalidate all six favourite paging factories, and flip the
 * cached flag back if any step fails. Beacon audio downloads put preload beacons first, fetch each
 * missing track with retries on socket timeouts, record each local route, and rewrite the cached
 * experience to point at the stored files.
 */
package com.solrino.data.repository

import android.content.Context
import android.net.Uri
import android.util.Log
import androidx.paging.InvalidatingPagingSourceFactory
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import com.solrino.data.datasource.CacheDataSource
import com.solrino.data.datasource.LocalDataSource
import com.solrino.data.datasource.MediaLocalDataSource
import com.solrino.data.datasource.RemoteDataSource
import com.solrino.data.datasource.TakeoverLocalDataSource
import com.solrino.data.mapping.toInteractiveMapComponent
import com.solrino.data.mapping.toInteractiveMapComponentV2
import com.solrino.data.mapping.toListItem
import com.solrino.data.mapping.toProfilePaginatedCollectionModel
import com.solrino.data.mapping.toSearchableComponent
import com.solrino.data.model.CIOEmailRequest
import com.solrino.data.model.UserDetailsRequest
import com.solrino.data.paging.FavouriteCollectionSource
import com.solrino.data.paging.UserScanSource
import com.solrino.domain.model.DeeplinkDecodedModel
import com.solrino.domain.model.beacons.csasmr.CSAudioDronePlayerState
import com.solrino.domain.model.beacons.csasmr.CSBeaconModel
import com.solrino.domain.model.beacons.csasmr.CSBeaconTrackModel
import com.solrino.domain.model.beacons.csasmr.CSBeaconsExperienceModel
import com.solrino.domain.model.beacons.csasmr.CSIntroScreenModel
import com.solrino.domain.model.beacons.csasmr.CSLoadingScreenModel
import com.solrino.domain.model.beacons.csasmr.CSWeatherScreenModel
import com.solrino.domain.model.beacons.util.ScanResultAverageRssi
import com.solrino.domain.model.beacons.va.VABeaconModel
import com.solrino.domain.model.bespoketour.BespokeTourAnswersModel
import com.solrino.domain.model.bespoketour.BespokeTourModel
import com.solrino.domain.model.cio.CIOEmailModel
import com.solrino.domain.model.component.InteractiveMapComponentModel
import com.solrino.domain.model.component.InteractiveMapComponentModelV2
import com.solrino.domain.model.component.ListItemModel
import com.solrino.domain.model.component.PaginatedItemsModel
import com.solrino.domain.model.component.SearchableComponentModel
import com.solrino.domain.model.component.TourButtonGroupComponentModel
import com.solrino.domain.model.component.TranslatableTextModel
import com.solrino.domain.model.component.type.DataTypeModel
import com.solrino.domain.model.map.MapFilterModel
import com.solrino.domain.model.map.SearchMapPageModel
import com.solrino.domain.model.page.GenericPageModel
import com.solrino.domain.model.page.SearchImageResponseModel
import com.solrino.domain.model.page.SearchablePageModel
import com.solrino.domain.model.player.DownloadProgressModel
import com.solrino.domain.model.player.TrackPlayerModel
import com.solrino.domain.model.profile.ProfilePaginatedCollectionModel
import com.solrino.domain.model.user.UserDetailsModel
import com.solrino.domain.repository.SolrinoRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.net.SocketTimeoutException
import com.solrino.domain.model.bar.ActionBarModel
import com.solrino.domain.model.component.ComponentModel
import com.solrino.domain.model.component.PaginatedGridComponentModel
import com.solrino.domain.model.component.TabModel
import com.solrino.domain.model.component.TabsComponentModel

/**
 * The context, remote, cache and media sources are internal, so code in the same module, such as
 * the flow helpers that receive this repository, can use them; the other two sources stay private.
 */
class SolrinoRepositoryImpl(
    internal val context: Context,
    internal val remoteDataSource: RemoteDataSource,
    internal val cacheDataSource: CacheDataSource,
    internal val mediaLocalDataSource: MediaLocalDataSource,
    private val localDataSource: LocalDataSource,
    private val takeoverLocalDataSource: TakeoverLocalDataSource
) : SolrinoRepository {

    /**
     * Each favourites category has a factory that builds a fresh paging source for each load, and the repository passes itself
     * in. The matching factory is what invalidateFavorites calls into.
     */
    private val favoriteArtistsInvalidateSource =
        InvalidatingPagingSourceFactory<Int, ListItemModel> {
            // Each source is bound to one data type string, which selects the favourites category
            // it loads.
            FavouriteCollectionSource(DataTypeModel.ARTIST.dataType, repository = this)
        }

    private val favoritePlacesInvalidateSource =
        InvalidatingPagingSourceFactory<Int, ListItemModel> {
            FavouriteCollectionSource(DataTypeModel.HOST.dataType, repository = this)
        }

    private val favoriteObjectsInvalidateSource =
        InvalidatingPagingSourceFactory<Int, ListItemModel> {
            FavouriteCollectionSource(DataTypeModel.OBJECT.dataType, repository = this)
        }

    private val favoriteToursInvalidateSource =
        InvalidatingPagingSourceFactory<Int, ListItemModel> {
            FavouriteCollectionSource(DataTypeModel.TOUR.dataType, repository = this)
        }

    private val favoriteExhibitionsInvalidateSource =
        InvalidatingPagingSourceFactory<Int, ListItemModel> {
            FavouriteCollectionSource(DataTypeModel.EXHIBITION.dataType, repository = this)
        }

    private val favoriteScansInvalidateSource =
        InvalidatingPagingSourceFactory<Int, ListItemModel> {
            // Scans use a different source that takes no data type.
            UserScanSource(repository = this)
        }

    override suspend fun updateNearbyBeacons(scanResult: List<ScanResultAverageRssi>) =
        cacheDataSource.updateNearbyBeacons(scanResult)

    override fun getNearbyBeacons() = cacheDataSource.getNearbyBeacons()

    override fun getClosestBeaconId() = cacheDataSource.getClosestBeaconId()

    /**
     * A null id is stored as an empty string, so the cache never receives null.
     */
    override suspend fun updateClosestBeaconId(beaconId: String?) =
        cacheDataSource.updateClosestBeaconId(beaconId.orEmpty())

    /**
     * The experience is fetched for a fixed id. Its background video is downloaded before the
     * model is cached, so the cached copy already holds the local video path. That path is null
     * when there is no URL, the download fails or storage returns null.
     */
    override suspend fun getCSBeaconsExperience(): CSBeaconsExperienceModel {
        val experience = remoteDataSource.getCSBeaconsExperience("bcng_csasmr").toDomain()
        val backgroundVideoPath = downloadCSBackgroundVideo(experience.backgroundURL)
        val updatedExperience = experience.copy(backgroundVideoPath = backgroundVideoPath)
        // The CS screen, weather, beacon and video getters below read this cached copy.
        cacheDataSource.updateCSBeaconsExperience(updatedExperience)
        return updatedExperience
    }

    /**
     * The cache's flow for the key is emitted instead of the fetched model. Collectors can
     * therefore see later writes to "explore", such as those from refreshPages, to the extent that
     * the cache flow reports them.
     */
    override fun getExplorePage(): Flow<GenericPageModel> = flow {
        val explorePage = remoteDataSource.getExplorePage().toDomain()
        cacheDataSource.updatePage("explore", explorePage)
        emitAll(cacheDataSource.getPage("explore"))
    }.flowOn(Dispatchers.IO)

    override fun getHomePage(): Flow<GenericPageModel> = flow {
        val homePage = remoteDataSource.getHomePage()
        // The venue id is read from the raw response before mapping and may be null.
        // getNearbyVenueId returns it synchronously afterwards.
        cacheDataSource.updateNearbyVenueId(homePage.nearbyVenueBar?.sid)
        cacheDataSource.updatePage("home", homePage.toDomain())
        emitAll(cacheDataSource.getPage("home"))
    }.flowOn(Dispatchers.IO)

    override fun getNearbyVenueId(): String? = cacheDataSource.nearbyVenueId

    override fun getPage(id: String): Flow<GenericPageModel> = flow {
        val page = remoteDataSource.getPage(id).toDomain()
        // The page is keyed by its own sid rather than the requested id, so collectors follow the
        // sid's entry. Download flags are recomputed from local storage before the page is cached.
        cacheDataSource.updatePage(page.sid, page.setDownloadStatusIfNeeded())
        emitAll(cacheDataSource.getPage(page.sid))
    }.flowOn(Dispatchers.IO)

    /**
     * Caches the page under the requested id and emits it once, instead of emitting the cache
     * flow. The emitted value is the page as mapped, while the cached copy carries the recomputed
     * download flags.
     */
    override fun updateTourLanguagePage(id: String, language: String): Flow<GenericPageModel> =
        flow {
            val page = remoteDataSource.getPage(id, language).toDomain()
            cacheDataSource.updateSelectedTourLanguage(language)
            cacheDataSource.updatePage(id, page.setDownloadStatusIfNeeded())
            emit(page)
        }.flowOn(Dispatchers.IO)

    override fun searchByImage(
        image: ByteArray,
        centerImage: ByteArray?,
        imageId: String,
    ): Flow<SearchImageResponseModel> = flow {
        // The form has one or two parts. The optional centre image is added before the main image,
        // and both are sent as octet-stream under fixed file names.
        val formDataBuilder = MultipartBody.Builder().setType(MultipartBody.FORM)
        centerImage?.let { value ->
            formDataBuilder.addFormDataPart(
                "centerImage",
                "imgCenter.jpeg",
                value
                    .toRequestBody("application/octet-stream".toMediaTypeOrNull()),
            )
        }

        formDataBuilder.addFormDataPart(
            "image",
            "img.jpeg",
            image
                .toRequestBody("application/octet-stream".toMediaTypeOrNull()),
        )

        val requestBody = formDataBuilder.build()

        val response = remoteDataSource.searchImage(requestBody).toDomain()
        emit(response)
    }.flowOn(Dispatchers.IO)

    override fun fetchInteractiveMapData(
        bbox: String,
    ): Flow<InteractiveMapComponentModel> = flow {
        // This endpoint always uses the "explore" label and sends no filter visibility.
        emit(
            remoteDataSource.fetchInteractiveMapData(
                exploreOrHome = "explore",
                bbox = bbox,
                visibility = null,
            ).toInteractiveMapComponent(),
        )
    }.flowOn(Dispatchers.IO)

    override fun fetchInteractiveMapDataV2(
        bbox: String?,
        requestLabel: String,
    ): Flow<InteractiveMapComponentModelV2> = flow {
        // first() takes the current filter list once. Only the selected filters are sent, as
        // comma-joined ids: from filters a, b and c with a and c selected, visibility is "a,c". An
        // empty selection gives an empty string, not null.
        val selectedMapFilters = cacheDataSource.getSelectedMapFilters().first()
        val forRequest = selectedMapFilters.filter { it.selected }
        val response = remoteDataSource.fetchInteractiveMapData(
            exploreOrHome = "exploreV2/$requestLabel",
            bbox = bbox,
            visibility = createMapFiltersRequestLabel(forRequest),
        ).toInteractiveMapComponentV2()

        // The response's top filters replace the cached list, so the next request builds its
        // visibility from the state the server returned.
        cacheDataSource.updateSelectedMapFilters(response.filtering.topFilters)

        emit(response)
    }.flowOn(Dispatchers.IO)

    override fun searchInteractiveMapMarkersData(
        bbox: String?,
        requestLabel: String,
        searchText: String,
    ): Flow<InteractiveMapComponentModelV2> =
        flow {
            // .value reads the current filter state synchronously. Unlike the V2 fetch, the
            // filters in the response are not written back to the cache.
            val allFilters = cacheDataSource.getSelectedMapFilters().value
            val forRequest = allFilters.filter { it.selected }
            emit(
                remoteDataSource.searchInteractiveMapMarkersData(
                    exploreOrHome = "exploreV2/$requestLabel",
                    bbox = bbox,
                    searchText = searchText,
                    visibility = createMapFiltersRequestLabel(forRequest),
                ).toInteractiveMapComponentV2(),
            )
        }.flowOn(Dispatchers.IO)

    override fun searchInteractiveMapPageData(searchText: String): Flow<SearchMapPageModel> = flow {
        emit(
            remoteDataSource.searchInteractiveMapPageData(searchText = searchText).toDomain(),
        )
    }.flowOn(Dispatchers.IO)

    /**
     * Stores the filters and raises the flag exposed by getSelectedMapFiltersHasBeenUpdated, then
     * emits once to signal completion.
     */
    override fun updateSelectedMapFilters(filters: List<MapFilterModel>): Flow<Unit> = flow {
        cacheDataSource.updateSelectedMapFilters(filters)
        cacheDataSource.setSelectedMapFiltersHasBeenUpdated()
        emit(Unit)
    }.flowOn(Dispatchers.IO)

    override fun fetchSelectedMapFilters() = cacheDataSource.getSelectedMapFilters()

    override fun getSelectedMapFiltersHasBeenUpdated() =
        cacheDataSource.getSelectedMapFiltersHasBeenUpdated()

    /**
     * onEach sits after flowOn, so the cache write runs in the collector's context rather than on
     * IO. Each profile is cached before the collector receives it.
     */
    override fun fetchUserProfile(): Flow<UserDetailsModel> = flow {
        val userDetails = remoteDataSource.getUserDetails().toDomain()
        emit(userDetails)
    }.flowOn(Dispatchers.IO).onEach {
        cacheDataSource.updateUserDetails(it)
    }

    override fun getUserProfile(): Flow<UserDetailsModel?> = cacheDataSource.getUserProfile()

    /**
     * The profile is re-fetched after the update is sent. The emitted and cached value is
     * therefore what the server now holds, not the input.
     */
    override fun updateUserProfile(userDetails: UserDetailsModel): Flow<UserDetailsModel> = flow {
        remoteDataSource.updateUserDetails(UserDetailsRequest.toRequest(userDetails))

        val updatedUserDetails = remoteDataSource.getUserDetails().toDomain()

        emit(updatedUserDetails)
    }.flowOn(Dispatchers.IO).onEach {
        cacheDataSource.updateUserDetails(it)
    }

    /**
     * The helper object is invoked with this flow's collector and emits the updated profile.
     * onEach caches each emission before it reaches the caller.
     */
    override fun updateProfileImage(imagePath: String): Flow<UserDetailsModel> {
        return flow { UpdateProfileImageFlow(imagePath, this@SolrinoRepositoryImpl)(this) }
            .flowOn(Dispatchers.IO)
            .onEach { updatedUserDetails ->
                cacheDataSource.updateUserDetails(updatedUserDetails)
            }
    }

    override fun updateHeaderImage(imagePath: String): Flow<UserDetailsModel> {
        return flow { UpdateHeaderImageFlow(imagePath, this@SolrinoRepositoryImpl)(this) }
            .flowOn(Dispatchers.IO)
            .onEach { updatedUserDetails ->
                cacheDataSource.updateUserDetails(updatedUserDetails)
            }
    }

    /**
     * Both branches are wrapped, so a failure comes back as a failed Result instead of being
     * thrown. Unlike addToFavorite, neither the cached page nor the paging factories are touched.
     */
    override suspend fun updateFavoriteState(transportId: String, isFavorite: Boolean) =
        runCatching {
            if (isFavorite) remoteDataSource.addFavourite(transportId)
            else remoteDataSource.removeFavourite(transportId)
        }

    /**
     * The cached page is marked favourite before the remote call, so observers of getPage see the
     * change at once. When the page is not cached, only the remote call runs. updateFavoriteState
     * changes only pages whose action bar already carries a favourite value.
     */
    override fun addToFavorite(id: String): Flow<Unit> = flow {
        val existingPage = cacheDataSource.getPage(id).firstOrNull()
        if (existingPage != null) {
            val updatedPage = existingPage.updateFavoriteState(true)
            cacheDataSource.updatePage(id, updatedPage)
        }

        remoteDataSource.addFavourite(id)

        // All six paging factories are invalidated, whatever the item's category.
        invalidateFavorites()

        emit(Unit)
    }.flowOn(Dispatchers.IO)
        .catch {
            // On any upstream exception the cache is read again and the flag is set back to false.
            // The flow then completes without emitting and without rethrowing, so the collector
            // sees neither Unit nor the error.
            val existingPage = cacheDataSource.getPage(id).firstOrNull()
            if (existingPage != null) {
                val revertPage = existingPage.updateFavoriteState(false)
                cacheDataSource.updatePage(id, revertPage)
            }
        }

    /**
     * Mirrors addToFavorite: the flag is set to false before the remote call and restored to true
     * on failure.
     */
    override fun removeFromFavorite(id: String): Flow<Unit> = flow {
        val existingPage = cacheDataSource.getPage(id).firstOrNull()
        if (existingPage != null) {
            val updatedPage = existingPage.updateFavoriteState(false)
            cacheDataSource.updatePage(id, updatedPage)
        }

        remoteDataSource.removeFavourite(id)

        invalidateFavorites()

        emit(Unit)
    }.flowOn(Dispatchers.IO)
        .catch {
            val existingPage = cacheDataSource.getPage(id).firstOrNull()
            if (existingPage != null) {
                val revertPage = existingPage.updateFavoriteState(true)
                cacheDataSource.updatePage(id, revertPage)
            }
        }

    /**
     * Every cached page key is refreshed concurrently. The page is read once from the cache,
     * re-fetched by its sid, and written back under the fresh sid with its download flags
     * recomputed. Keys with no cached page are skipped. awaitAll rethrows the first failure, and
     * the coroutineScope cancels the other fetches, so true is emitted only when every refresh
     * succeeds.
     */
    override fun refreshPages(): Flow<Boolean> = flow {
        coroutineScope {
            cacheDataSource.getAllPageKeys()
                .map {
                    async {
                        cacheDataSource.getPage(it).firstOrNull()?.let {
                            remoteDataSource.getPage(it.sid)
                                .toDomain()?.let {
                                    cacheDataSource.updatePage(it.sid, it.setDownloadStatusIfNeeded())
                                }
                        }
                    }
                }.awaitAll()

            emit(true)
        }
    }

    override fun getSearchablePage(id: String): Flow<SearchablePageModel> = flow {
        val page = remoteDataSource.getSearchablePage(id).toDomain()
        emit(page)
    }.flowOn(Dispatchers.IO)

    /**
     * An empty query and a null query both reach the remote as null.
     */
    override fun getSearchablePageResults(id: String, query: String?): Flow<SearchableComponentModel> = flow {
        val response = remoteDataSource.getSearchablePageResults(id, query?.takeIf { it.isNotEmpty() })
        emit(response.toSearchableComponent())
    }.flowOn(Dispatchers.IO)

    override fun getSearchablePaginatedResults(
        id: String,
        query: String,
        offset: Int,
        dataType: DataTypeModel,
    ): Flow<PaginatedItemsModel> = flow {
        // The remote receives offset + 20, for example 40 for an offset of 20. The offset and
        // hasMore it returns are passed through unchanged, and items are mapped with the given
        // data type's string.
        val response =
            remoteDataSource.getPaginatedResults(id, query.takeIf { it.isNotEmpty() }, offset + 20)

        emit(
            PaginatedItemsModel(
                response.items.map(toListItem(dataType.dataType)),
                response.offset,
                response.hasMore,
            ),
        )
    }.flowOn(Dispatchers.IO)

    override fun getPaginatedResults(
        pageId: String,
        paginationId: String,
        offset: Int,
    ): Flow<Unit> = flow {
        // Fetches the next chunk with the same offset + 20 rule and does not return it. The chunk
        // is merged into the cached page's grid with this pagination id, including grids inside
        // tabs, so collectors of getPage(pageId) see the new items. When the page is not cached,
        // the response is dropped but Unit is still emitted.
        val response = remoteDataSource.getPaginatedResults(paginationId, null, offset + 20)

        val page = cacheDataSource.getPage(pageId).firstOrNull()
        page?.let {
            val updatedComponents = page.components.findAndUpdate(paginationId) { component ->
                UpdatedComponentsMapper(response)(component)
            }

            cacheDataSource.updatePage(pageId, page.copy(components = updatedComponents))
        }
        emit(Unit)
    }.flowOn(Dispatchers.IO)

    /**
     * The invalidating factory returns a fresh source instance on every call.
     */
    override fun getUserFavoritePlaces(): Flow<PagingData<ListItemModel>> = Pager(
        config = PagingConfig(pageSize = 20),
        pagingSourceFactory = favoritePlacesInvalidateSource,
    ).flow

    /**
     * Each call builds a new Pager, but all Pagers for a category share one invalidating factory.
     * invalidateFavorites therefore reaches every Pager created for that category.
     */
    override fun getUserFavoriteArtists(): Flow<PagingData<ListItemModel>> = Pager(
        config = PagingConfig(pageSize = 20),
        pagingSourceFactory = favoriteArtistsInvalidateSource,
    ).flow

    override fun getUserFavoriteTours(): Flow<PagingData<ListItemModel>> = Pager(
        config = PagingConfig(pageSize = 20),
        pagingSourceFactory = favoriteToursInvalidateSource,
    ).flow

    override fun getUserFavoriteObjects(): Flow<PagingData<ListItemModel>> = Pager(
        config = PagingConfig(pageSize = 20),
        pagingSourceFactory = favoriteObjectsInvalidateSource,
    ).flow

    override fun getUserFavoriteExhibitions(): Flow<PagingData<ListItemModel>> = Pager(
        config = PagingConfig(pageSize = 20),
        pagingSourceFactory = favoriteExhibitionsInvalidateSource,
    ).flow

    override fun getUserFavoriteScans(): Flow<PagingData<ListItemModel>> = Pager(
        config = PagingConfig(pageSize = 20),
        pagingSourceFactory = favoriteScansInvalidateSource,
    ).flow

    /**
     * Scan results are mapped with the object data type.
     */
    override suspend fun getUserScans(offset: Int, limit: Int): ProfilePaginatedCollectionModel {
        val scansResult = remoteDataSource.getUserScans(offset, limit)
        return scansResult.toProfilePaginatedCollectionModel(
            DataTypeModel.OBJECT.dataType,
        )
    }

    /**
     * The favourite type string serves both as the remote filter and as the data type used to map
     * the items.
     */
    override suspend fun getFavouriteInfo(
        favouriteType: String,
        offset: Int,
        limit: Int,
    ): ProfilePaginatedCollectionModel {
        val favoriteItemsResult = remoteDataSource.getFavouriteInfo(favouriteType, offset, limit)
        return favoriteItemsResult.toProfilePaginatedCollectionModel(
            favouriteType,
        )
    }

    override fun getCSDroneAudioPlayerState(): Flow<CSAudioDronePlayerState> =
        cacheDataSource.getCSAudioDronePlayerState()

    override suspend fun setCSDroneAudioPlayerState(getCSAudioDronePlayerState: CSAudioDronePlayerState) =
        cacheDataSource.setCSAudioDronePlayerState(getCSAudioDronePlayerState)

    /**
     * These getters read the experience cached by getCSBeaconsExperience. They return null, or an
     * empty list for beacons, until it has been cached.
     */
    override fun getCSLoadingScreen(): CSLoadingScreenModel? =
        cacheDataSource.getCSBeaconsExperience()?.csLoadingScreenModel

    override fun getCSIntroScreen(): CSIntroScreenModel? =
        cacheDataSource.getCSBeaconsExperience()?.csIntroScreenModel

    override fun getCSWeatherScreen(): CSWeatherScreenModel? =
        cacheDataSource.getCSBeaconsExperience()?.csWeatherScreenModel

    override fun getCSWeather() = cacheDataSource.getCSWeather()

    override fun setCSWeather(weatherId: String) = cacheDataSource.setCSWeather(weatherId)

    override fun getCSBackgroundVideoPlaceHolder() = cacheDataSource.getCSBeaconsExperience()?.backgroundPlaceholderURL

    override fun getCSBackgroundVideo() = cacheDataSource.getCSBeaconsExperience()?.backgroundVideoPath

    override fun getCSDroneAudioUrl() = cacheDataSource.getCSBeaconsExperience()?.droneAudioUrl

    override fun getCSBeacons(): List<CSBeaconModel> =
        cacheDataSource.getCSBeaconsExperience()?.beacons ?: emptyList()

    /**
     * Progress values come from downloadTourFlow, which is called within this flow builder and
     * runs on IO.
     */
    override fun downloadTour(tourId: String, language: String): Flow<DownloadProgressModel> = flow {
        downloadTourFlow(this@SolrinoRepositoryImpl, tourId, language)
    }.flowOn(Dispatchers.IO)

    /**
     * Deletes the stored media, then recomputes the download flags on the cached tour page, which
     * clears isDownloaded once the tour is no longer stored. Nothing is emitted; collectors only
     * see completion.
     */
    override fun deleteDownloadTour(tourId: String, language: String): Flow<Unit> =
        flow<Unit> {
            mediaLocalDataSource.deleteTour(tourId, language)
            cacheDataSource.getPage(tourId).firstOrNull()?.let { page ->
                cacheDataSource.updatePage(tourId, page.setDownloadStatusIfNeeded())
            }
        }.flowOn(Dispatchers.IO)

    /**
     * Decodes percent escapes, drops all whitespace, keeps the last path segment and cuts at the
     * first dot. For example, "a/b/Rain%20Loop.v2.mp3" gives "RainLoop". This name keys the stored
     * track route, so URLs whose last segments match up to the first dot share one route.
     */
    private fun getFileNameFromURL(url: String): String {
        val decodeUrl = Uri.decode(url).filterNot { it.isWhitespace() }
        val fileName = decodeUrl
            .substring(decodeUrl.lastIndexOf('/') + 1)
            .substringBefore('.')
        return fileName
    }

    /**
     * Uses the same decoding but keeps everything after the last slash, extension included.
     */
    private fun getFileNameFromLocalPath(localPath: String): String {
        val decodeUrl = Uri.decode(localPath).filterNot { it.isWhitespace() }
        val fileName = decodeUrl.substringAfterLast("/")
        return fileName
    }

    /**
     * The helper object is invoked with this flow's collector, the track, tour and language, and
     * this repository.
     */
    override fun getMediaPlayer(trackUrl: String?, tourId: String?, language: String?): Flow<TrackPlayerModel> = flow {
        GetMediaPlayerFlow(trackUrl, language, this@SolrinoRepositoryImpl,tourId)(this)
    }.flowOn(Dispatchers.IO)

    /**
     * The comparator passes its booleans in swapped order, so true ranks before false. sortedWith
     * is stable, so order within each group is kept. toSet removes duplicate tracks by equality
     * and keeps first-seen order.
     */
    private fun getBeaconsTracksModels(): Set<CSBeaconTrackModel> {
        val beaconsExperience = cacheDataSource.getCSBeaconsExperience()

        // Beacons listed for preloading come first
        return beaconsExperience?.beacons
            ?.sortedWith { beacon1, beacon2 ->
                compareValues(
                    beacon2.beaconId in cacheDataSource.getCSBeaconsExperience()?.preloadBeaconIds.orEmpty(),
                    beacon1.beaconId in cacheDataSource.getCSBeaconsExperience()?.preloadBeaconIds.orEmpty(),
                )
            }
            ?.flatMap { it.tracks }
            ?.toSet()
            ?: emptySet()
    }

    /**
     * Keeps the weather, sfx and music URLs that are non-empty and have no stored route yet, so
     * tracks that are already downloaded are not fetched again.
     */
    private fun getWeatherTracksUrlsToDownload(beaconsTracks: CSBeaconTrackModel) = listOf(
        beaconsTracks.weatherTrackUrl,
        beaconsTracks.sfxTrackUrl,
        beaconsTracks.backgroundMusicUrl,
    ).filter {
        it.isNotEmpty() &&
            localDataSource.getDownloadBeaconTrackRoute(getFileNameFromURL(it)).isEmpty()
    }

    /**
     * Downloads one track and records its route under the name derived from the URL. Each attempt
     * is capped at 120 seconds. Only SocketTimeoutException triggers another attempt. An expired
     * withTimeout, a failed response, a null body or any other exception is logged and ends the
     * call without throwing, so the caller moves on to the next URL.
     */
    private suspend fun downloadAndStoreBeaconTrack(
        fileUrl: String,
    ) {
        withContext(Dispatchers.IO) {
            var timeout = 1000L
            var numberOfTry = 0
            val maxRetries = Int.MAX_VALUE

            while (numberOfTry < maxRetries) {
                try {
                    val response = withTimeout(120_000) {
                        remoteDataSource.downloadContent(fileUrl)
                    }
                    val trackContent = response.body()?.bytes()
                    if (response.isSuccessful && trackContent != null) {
                        val fileName = getFileNameFromURL(fileUrl)
                        val fileRoute =
                            mediaLocalDataSource.storeCSTrack(fileName, trackContent)
                        fileRoute?.let {
                            // When storage returns no route, nothing is recorded, so the URL is
                            // still treated as missing on the next download run.
                            localDataSource.setDownloadBeaconTrackRoute(fileName, fileRoute)
                        }
                        return@withContext
                    } else {
                        Log.e(
                            "CSTrackDownload",
                            "Download $fileUrl failed with response code: ${response.code()}",
                        )
                        return@withContext
                    }
                } catch (e: SocketTimeoutException) {
                    numberOfTry++
                    Log.e(
                        "CSTrackDownload",
                        "Download $fileUrl timed out. Retrying... (Attempt ${numberOfTry + 1})",
                    )
                    // The delay doubles before it is used, so the first retry waits 2000 ms, the
                    // second 4000 ms, and so on.
                    timeout *= 2 // Exponential backoff
                    delay(timeout)
                } catch (e: Exception) {
                    // Rethrows if this coroutine has been cancelled, so cancellation is not logged
                    // as a download failure and the loop does not keep running.
                    ensureActive()
                    Log.e("CSTrackDownload", "Download $fileUrl failed due to Exception: ${e.message}")
                    return@withContext
                }
            }
        }
    }

    /**
     * Returns the stored file path, or null when the URL is null or empty, the response fails, the
     * body is null or storage returns null. The whole body is read into memory and stored under a
     * fixed name.
     */
    private suspend fun downloadCSBackgroundVideo(backgroundURL: String?): String? {
        return if (backgroundURL.isNullOrEmpty()) {
            null
        } else {
            val response = remoteDataSource.downloadContent(backgroundURL)
            val type = response.body()?.bytes()
            if (response.isSuccessful && type != null) {
                mediaLocalDataSource.storeVideoFile("CSBackgroundVideo", type)
            } else {
                null
            }
        }
    }

    // Falls back to the remote URL when the image could not be stored locally
    internal suspend fun downloadTrackImage(
        imageUrl: String,
        tourId: String,
        language: String,
        trackId: String,
        index: Int,
    ): String {
        // A failed response or a null body also falls back to the remote URL.
        val response = remoteDataSource.downloadMedia(imageUrl)
        val image = response.body()?.bytes()
        if (response.isSuccessful && image != null) {
            mediaLocalDataSource.storeMediaImage(tourId, language, trackId, index, image)?.let {
                return it
            }
        }
        return imageUrl
    }

    /**
     * Replaces each track's three URLs with their stored routes where one exists and leaves the
     * rest unchanged, then writes the experience back. getCSBeacons and other readers of the
     * cached experience then see local paths.
     */
    private fun updateBeaconsWithDownloadedTracks() {
        cacheDataSource.getCSBeaconsExperience()?.let { csBeaconsExperience ->
            val updatedExperience =
                csBeaconsExperience.copy(
                    beacons = csBeaconsExperience.beacons.map { beacon ->
                        val tracks =
                            beacon.tracks.map { track ->
                                track.copy(
                                    sfxTrackUrl = localDataSource.getDownloadBeaconTrackRoute(
                                        getFileNameFromURL(track.sfxTrackUrl),
                                    ).ifEmpty { track.sfxTrackUrl },
                                    weatherTrackUrl = localDataSource.getDownloadBeaconTrackRoute(
                                        getFileNameFromURL(
                                            track.weatherTrackUrl,
                                        ),
                                    ).ifEmpty { track.weatherTrackUrl },
                                    backgroundMusicUrl = localDataSource.getDownloadBeaconTrackRoute(
                                        getFileNameFromURL(
                                            track.backgroundMusicUrl,
                                        ),
                                    ).ifEmpty { track.backgroundMusicUrl },
                                )
                            }
                        // copy keeps every other beacon field as it was.
                        beacon.copy(tracks = tracks)
                    },
                )
            cacheDataSource.updateCSBeaconsExperience(updatedExperience)
        }
    }

    /**
     * Progress counts tracks from 1. With 3 tracks the emissions are InProgress(3, 1),
     * InProgress(3, 2) and InProgress(3, 3), each sent before that track's files download,
     * followed by Done. An empty track set emits Done at once.
     */
    override fun downloadBeaconsTracks(selectedWeather: String): Flow<DownloadProgressModel> = flow {
        var progress = 1
        val beaconsTracks = getBeaconsTracksModels()
        beaconsTracks.forEach { track ->
            val downloadProgressModel =
                DownloadProgressModel.InProgress(beaconsTracks.size, progress)
            emit(downloadProgressModel)

            val urls = getWeatherTracksUrlsToDownload(track)
            urls.forEach { url ->
                downloadAndStoreBeaconTrack(url)
            }
            // The cached experience is rewritten after each track, so routes finished so far are
            // visible even if the flow is cancelled later.
            updateBeaconsWithDownloadedTracks()

            progress++
            Log.d("DownloadCSTrack", "Download progress $progress / ${beaconsTracks.size}")
        }
        Log.d("DownloadCSTrack", "All tracks downloaded.")
        Firebase.crashlytics.log("All tracks downloaded.")

        emit(DownloadProgressModel.Done)

        // The timestamp is written after Done is emitted. It is stored only if the collector keeps
        // collecting past Done.
        localDataSource.setDownloadedCSBeaconsTimestamp(System.currentTimeMillis())
    }.flowOn(Dispatchers.IO)

    /**
     * Files and route records are cleared together, so every track counts as missing on the next
     * download.
     */
    override fun deleteDownloadedCSBeaconsTracks() {
        mediaLocalDataSource.deleteCSBeaconsTracks()
        localDataSource.deleteDownloadedBeaconTracksRoutes()
    }

    override fun getMediaPlayerV4MigrationDoneState(): Boolean = localDataSource.getMediaPlayerV4MigrationDoneState()

    override fun setMediaPlayerV4MigrationDoneState(isDone: Boolean) =
        localDataSource.setMediaPlayerV4MigrationDoneState(isDone)

    /**
     * Emits true only for a 2xx response; exceptions from the call propagate to the collector.
     */
    override fun sendPurchase(productId: String, token: String) = flow {
        val response = remoteDataSource.sendPurchase(productId, token)

        emit(response.isSuccessful)
    }.flowOn(Dispatchers.IO)

    override suspend fun deleteBespokeTour(id: String) {
        remoteDataSource.deleteBespokeTour(id)
    }

    override fun getBespokeTourCreatorPage(bespokeTourAnswers: BespokeTourAnswersModel):
        Flow<BespokeTourModel> =
        flow {
            val response =
                remoteDataSource.getBespokeTourCreatorPage(
                    id = bespokeTourAnswers.experienceId,
                    locale = bespokeTourAnswers.locale,
                    tiles = bespokeTourAnswers.tiles,
                    interests = bespokeTourAnswers.interests,
                    timeFrame = bespokeTourAnswers.timeFrame,
                    email = bespokeTourAnswers.email,
                )
            // Any takeover page updates in the response are stored before the mapped tour is
            // emitted.
            takeoverLocalDataSource.updatePages(response.hybridUpdate?.updates)

            emit(response.toDomain())
        }.flowOn(Dispatchers.IO)

    /**
     * Invalidating a factory makes each active Pager request a fresh source from it and reload
     * from the start.
     */
    private fun invalidateFavorites() {
        favoriteObjectsInvalidateSource.invalidate()
        favoriteArtistsInvalidateSource.invalidate()
        favoritePlacesInvalidateSource.invalidate()
        favoriteToursInvalidateSource.invalidate()
        favoriteScansInvalidateSource.invalidate()
        favoriteExhibitionsInvalidateSource.invalidate()
    }

    /**
     * Returns null only when given null; both callers here pass a list.
     */
    private fun createMapFiltersRequestLabel(forRequest: List<MapFilterModel>?) =
        forRequest?.joinToString(",") { it.id }

    override suspend fun deleteAllDownloadedTours() {
        withContext(Dispatchers.IO) { mediaLocalDataSource.deleteAllStoredTours() }
    }

    /**
     * Stores any takeover page updates carried by the response before returning the mapped model.
     */
    override suspend fun decodeQRDeeplink(qrCode: String): DeeplinkDecodedModel {
        val decodedQRModel = remoteDataSource.decodeQRDeeplink(qrCode)
        takeoverLocalDataSource.updatePages(decodedQRModel.hybridUpdate?.updates)
        return decodedQRModel.toDomain()
    }

    override suspend fun decodeTicketsDeeplink(email: String, eventId: String): DeeplinkDecodedModel {
        // Takes the same path as decodeQRDeeplink, but resolves the link from an email and an
        // event id.
        val decodedQRModel = remoteDataSource.decodeTicketsDeeplink(email, eventId)
        takeoverLocalDataSource.updatePages(decodedQRModel.hybridUpdate?.updates)
        return decodedQRModel.toDomain()
    }

    /**
     * When there is no speech data, both the id and the analytics become empty strings.
     */
    override suspend fun getTranslatedText(text: String): TranslatableTextModel =
        remoteDataSource.getTranslatedText(text).toDomain().let {
            // The translated text with the id and analytics of its speech, when it has one
            TranslatableTextModel(it.text, it.textToSpeech?.id.orEmpty(), it.textToSpeech?.analytics.orEmpty())
        }

    override suspend fun sendCIOEmail(email: CIOEmailModel) {
        remoteDataSource.sendUserEmailToCIO(CIOEmailRequest.from(email))
    }

    /**
     * Fetches the VA beacons for a fixed experience id. Unlike the CS experience, nothing is
     * cached.
     */
    override suspend fun getVABeaconsToSearch(): List<VABeaconModel> =
        remoteDataSource.getVABeaconsExperience("bcng_vam").toDomain()

    /**
     * Only tour button groups with downloads enabled are changed. isDownloaded is recomputed from
     * local storage for the tour sid and the selected locale, so calling this after a tour is
     * stored or deleted brings the flag in line. All other components pass through unchanged.
     */
    internal fun GenericPageModel.setDownloadStatusIfNeeded(): GenericPageModel {
        return this.copy(
            components = components.map { component ->
                if (component is TourButtonGroupComponentModel &&
                    component.isDownloadEnabled
                ) {
                    component.copy(
                        isDownloaded = mediaLocalDataSource.isTourLocallyStored(
                            component.tourSid,
                            component.selectedLanguage.locale,
                        ),
                    )
                } else {
                    component
                }
            },
        )
    }
}

// Applies transform to the paginated grid with the given id, also searching inside tabs.
fun List<ComponentModel>.findAndUpdate(
    gridId: String,
    transform: (PaginatedGridComponentModel) -> PaginatedGridComponentModel,
): List<ComponentModel> {
    // Recurses into every tab's components, so grids nested in tabs within tabs are found too.
    // Every grid with a matching id is transformed, not only the first. A new list is returned
    // even when nothing matches.
    return map { component ->
        when (component) {
            is TabsComponentModel -> component.copy(
                tabs = component.tabs.map { tab ->
                    tab.copy(components = tab.components.findAndUpdate(gridId, transform))
                },
            )
            is PaginatedGridComponentModel -> if (component.id == gridId) {
                transform(component)
            } else {
                component
            }
            else -> component
        }
    }
}

/**
 * The flag changes only when an action bar exists and already has a non-null favourite value.
 * Otherwise the page is returned as is, so a page without a favourite control never gains one.
 */
fun GenericPageModel.updateFavoriteState(
    isFavorite: Boolean,
) = if (actionBar != null && actionBar?.favorite != null) {
    copy(actionBar = actionBar?.copy(favorite = isFavorite))
} else {
    this
}
