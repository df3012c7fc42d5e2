/*
 * Downloads a venue's offline content package, unpacks and indexes it, and then serves pages,
 * tracks, search and navigation from the stored copy. fetchVenue and updateVenue are cold flows
 * that report each stage as a FetchVenueTakeoverModel state: download (resumed with an HTTP
 * Range), processDownload, index creation inside one Room transaction, then bottom bar
 * destinations. The read methods rewrite content references to local file locations through
 * localFileMapping and the offline extensions. The takeover id, hybrid flag and previous language
 * are kept in TakeoverLocalDataSource, while the current tabs live in a StateFlow that
 * updateBottomBarForPage refreshes.
 */
package com.solrino.data.repository

import android.util.Log
import androidx.room.withTransaction
import com.renlevex.playservices.SolrinoFirebaseAnalytics
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import com.solrino.data.database.SolrinoDatabase
import com.solrino.data.datasource.DeviceStatusDataSource
import com.solrino.data.datasource.LocalDataSource
import com.solrino.data.datasource.RemoteDataSource
import com.solrino.data.datasource.TakeoverLocalDataSource
import com.solrino.data.mapping.toDomain
import com.solrino.data.model.LanguageResponse
import com.solrino.data.model.TakeoverContentResponse
import com.solrino.data.offline.offline
import com.solrino.data.util.toSha256
import com.solrino.domain.model.action.ActionModel
import com.solrino.domain.model.action.ActionOpenPage
import com.solrino.domain.model.action.ActionOpenTopLevelPage
import com.solrino.domain.model.offline.OfflineBottomBarItemModel
import com.solrino.domain.model.offline.OfflineTopNavigationModel
import com.solrino.domain.model.offline.OfflineTopPagesModel
import com.solrino.domain.model.page.GenericPageModel
import com.solrino.domain.model.player.TrackModel
import com.solrino.domain.model.player.TrackPlayerModel
import com.solrino.domain.model.venuetakeover.FetchVenueTakeoverModel
import com.solrino.domain.model.venuetakeover.VenueSecretVerificationModel
import com.solrino.domain.repository.VenueTakeoverRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

internal class VenueTakeoverRepositoryImpl(
    private val remoteDataSource: RemoteDataSource,
    private val localTakeoverDataSource: TakeoverLocalDataSource,
    private val localDataSource: LocalDataSource,
    private val database: SolrinoDatabase,
    private val deviceStatusDataSource: DeviceStatusDataSource
) :
    VenueTakeoverRepository {

    /**
     * Starts empty, so collectors see an empty list until updateBottomBarForPage succeeds once;
     * asSharedFlow exposes it without the update methods.
     */
    private val _bottomBarConfiguration = MutableStateFlow<List<OfflineBottomBarItemModel>>(listOf())

    /**
     * In this class the value is written only by fetchVenue, which stores the package's
     * initialPage, and by deleteVenue, which sets it to null.
     */
    override fun getStoredVenueTakeOverId(): String? {
        return localTakeoverDataSource.storedId
    }

    override fun getBottomBarConfiguration(): Flow<List<OfflineBottomBarItemModel>> {
        return _bottomBarConfiguration.asSharedFlow()
    }

    /**
     * Exceptions from the URL lookup reach the caller here, whereas fetchVenue turns the same
     * failure into InvalidSecretError.
     */
    override suspend fun verifyVenueSecret(secret: String): VenueSecretVerificationModel {
        return withContext(Dispatchers.IO) {
            remoteDataSource.fetchVenueDownloadUrl(secret).run {
                VenueSecretVerificationModel(url = url)
            }
        }
    }

    /**
     * Emits Downloading(0), then the Downloading progress values, then Unzip and Done, or stops
     * after the first Error. Each stage has its own try block, so the error type names the stage
     * that failed.
     */
    override fun fetchVenue(code: String): Flow<FetchVenueTakeoverModel> = flow {
        val response = try {
            remoteDataSource.fetchVenueDownloadUrl(code)
        } catch (error: Throwable) {
            Firebase.crashlytics.recordException(Throwable("Error Fetching takeover URL", error))
            // Any failure of the lookup, whether it comes from the network or the server, is
            // reported as an invalid secret.
            emit(FetchVenueTakeoverModel.Error.InvalidSecretError)
            return@flow
        }
        try {
            emit(FetchVenueTakeoverModel.Downloading(0))
            // Downloading(0) stays visible for one second before the download request is sent.
            delay(1_000)
            // Resume a partial download from the bytes already stored
            val resumeFromBytes = localTakeoverDataSource.resumeDownloadBytes()
            // For example, 4096 bytes already stored gives "bytes=4096-" and asks only for the
            // rest. With 0 bytes no Range is sent and the whole file is requested.
            val range = if (resumeFromBytes > 0) "bytes=$resumeFromBytes-" else null
            remoteDataSource.downloadVenue(response.url, range).let {
                // The progress callback calls emit, so storeDownloadStream has to run it on this
                // flow's own coroutine. A flow that emits from another coroutine breaks the Flow
                // context rules.
                localTakeoverDataSource.storeDownloadStream(it.byteStream(), it.contentLength()) { progress ->
                    emit(FetchVenueTakeoverModel.Downloading(progress))
                }
            }
        } catch (error: Throwable) {
            Firebase.crashlytics.recordException(Throwable("Error Downloading takeover", error))
            // Emits the error and then ends the flow, so Unzip and Done never follow a failed
            // download.
            return@flow emit(FetchVenueTakeoverModel.Error.DownloadError(error))
        }
        try {
            emit(FetchVenueTakeoverModel.Unzip)
            localTakeoverDataSource.processDownload().run {
                // The index writes share one Room transaction, so a failure partway through leaves
                // none of them committed. Null lists in the package count as empty.
                database.withTransaction {
                    localTakeoverDataSource.createPageIndexes(pages ?: listOf())
                    localTakeoverDataSource.createMediaIndexes(media ?: listOf())
                    localTakeoverDataSource.createMediaPlayerIndexes(mediaPlayer ?: listOf())
                    localTakeoverDataSource.createImageIndexes(images ?: listOf())
                    localTakeoverDataSource.createSearchIndexes()
                }

                // This step and the preference writes below run outside the transaction, so a
                // later failure does not roll them back.
                localTakeoverDataSource.createBottomBarDestinations(pages ?: listOf())
                // The language in use is saved before it is replaced, and deleteVenue later
                // restores it.
                localTakeoverDataSource.previousSelectedLanguage = localDataSource.getLanguage()
                localDataSource.setLanguage(getOfflineLanguage(locales = locales ?: listOf()))
                localTakeoverDataSource.storedId = initialPage
                // Only an explicit true turns hybrid mode on; a missing flag counts as false.
                localTakeoverDataSource.hybridEnabled = (response.hybridEnabled == true)
            }
        } catch (error: Throwable) {
            Firebase.crashlytics.recordException(Throwable("Error Processing takeover", error))
            Log.e("Takeover", "Processing data error", error)
            return@flow emit(FetchVenueTakeoverModel.Error.ProcessingDataError(error))
        }
        emit(FetchVenueTakeoverModel.Done)
    }.flowOn(Dispatchers.IO)
    /**
     * Has no secret lookup, no Downloading(0) and no delay, and it leaves the language and stored
     * id as they are. It replaces existing indexes instead of adding to them.
     */
    override fun updateVenue(url: String): Flow<FetchVenueTakeoverModel> = flow {
        try {
            // Resume a partial download from the bytes already stored
            val resumeFromBytes = localTakeoverDataSource.resumeDownloadBytes()
            val range = if (resumeFromBytes > 0) "bytes=$resumeFromBytes-" else null
            remoteDataSource.downloadVenue(url, range).let {
                localTakeoverDataSource.storeDownloadStream(it.byteStream(), it.contentLength()) { progress ->
                    emit(FetchVenueTakeoverModel.Downloading(progress))
                }
            }
        } catch (error: Throwable) {
            Firebase.crashlytics.recordException(Throwable("Error Updating venue", error))
            return@flow emit(FetchVenueTakeoverModel.Error.DownloadError(error))
        }
        try {
            // The current data is backed up before processing, and the catch block below restores
            // it when any processing step throws.
            localTakeoverDataSource.backupData()
            emit(FetchVenueTakeoverModel.Unzip)
            localTakeoverDataSource.processDownload().run {
                database.withTransaction {
                    // Clearing runs in the same transaction as rebuilding, so a failed rebuild
                    // also rolls back the clear and the old indexes stay.
                    localTakeoverDataSource.clearIndexes()
                    localTakeoverDataSource.createPageIndexes(pages ?: listOf())
                    localTakeoverDataSource.createMediaIndexes(media ?: listOf())
                    localTakeoverDataSource.createMediaPlayerIndexes(mediaPlayer ?: listOf())
                    localTakeoverDataSource.createImageIndexes(images ?: listOf())
                    localTakeoverDataSource.createSearchIndexes()
                }

                localTakeoverDataSource.createBottomBarDestinations(pages ?: listOf())
            }
        } catch (error: Throwable) {
            Firebase.crashlytics.recordException(Throwable("Error processing update venue", error))
            localTakeoverDataSource.restoreBackupData()
            return@flow emit(FetchVenueTakeoverModel.Error.ProcessingDataError(error))
        }
        emit(FetchVenueTakeoverModel.Done)
    }.flowOn(Dispatchers.IO)

    /**
     * Returns null when no takeover is stored. If the stored id matches a top destination page,
     * that page opens as a top-level page with its destination; otherwise it opens as an ordinary
     * page.
     */
    override suspend fun getOfflineStartAction(): ActionModel? {
        return localTakeoverDataSource.storedId?.let { id ->
            localTakeoverDataSource.topDestinations.pages.find {
                it.pageId == id
            }?.let { page ->
                ActionOpenTopLevelPage(
                    id = id,
                    topLevel = page.topDestination
                )
            } ?: ActionOpenPage(
                id = id
            )
        }
    }

    override suspend fun getMediaPlayer(
        tourId: String,
        trackId: String?,
        tourLanguage: String
    ): TrackPlayerModel {
        // The mapping is read once, before the dispatcher switch, and is used for the main track
        // and for every entry in tracks.
        val localFileProperties = localTakeoverDataSource.localFileMapping
        return withContext(Dispatchers.IO) {
            localTakeoverDataSource.getMediaPlayerPage(
                id = tourId,
                subId = trackId,
                locale = localDataSource.getLanguage(),
                tourLanguage = tourLanguage
            ).toDomain(tourId).run {
                // A track turns into null, or drops out of tracks, when the media or image
                // manifest is missing or its mediaUrl has no local location; see offline below.
                copy(
                    track = track?.offline(
                        localFileMapping = localFileProperties
                    ),
                    tracks = tracks.mapNotNull { track ->
                        track.offline(localFileMapping = localFileProperties)
                    }
                )
            }
        }
    }

    override fun isHybridEnabled(): Boolean {
        return localTakeoverDataSource.hybridEnabled
    }

    /**
     * A one-shot flow that emits a single page built from the updated tour page for the current
     * locale.
     */
    override fun getTourPage(id: String, tourLanguage: String): Flow<GenericPageModel> = flow {
        val localFileProperties = localTakeoverDataSource.localFileMapping
        localTakeoverDataSource.getUpdatedTourPage(
            id = id,
            locale = localDataSource.getLanguage(),
            tourLanguage = tourLanguage
        ).run {
            toDomain().run {
                emit(
                    copy(
                        components = components.offline(
                            mappingContent = localFileProperties,
                            allowUnsupported = isHybridEnabled()
                        )
                    )
                )
            }
        }
    }.flowOn(Dispatchers.IO)

    override fun observePage(id: String): Flow<GenericPageModel> {
        // Re-emits whenever the page or the unhide id changes, and distinctUntilChanged skips
        // results equal to the previous one. The language is read once when observePage is called,
        // so a later language change does not reach this flow.
        return combine(
            localTakeoverDataSource.observePage(
                id = id,
                language = localDataSource.getLanguage()
            ),
            localTakeoverDataSource.currentUnhideIdState
        ) { page, unhiddenId ->
            val localFileProperties = localTakeoverDataSource.localFileMapping.copy(unhideId = unhiddenId)
            page.toDomain().run {
                copy(
                    components = components.offline(
                        mappingContent = localFileProperties,
                        allowUnsupported = isHybridEnabled()
                    )
                )
            }
        }.distinctUntilChanged().flowOn(
            Dispatchers.IO
        )
    }

    override suspend fun search(query: String): List<String> {
        return withContext(Dispatchers.IO) {
            // Matches only entries in the current language and returns their sid values.
            database.offlineSearchDao().search(query, localDataSource.getLanguage()).map { it.sid }
        }
    }

    override suspend fun getTopDestinations(): OfflineTopNavigationModel {
        val data = localTakeoverDataSource.topDestinations
        return OfflineTopNavigationModel(data.routes, data.pages.map {
            OfflineTopPagesModel(pageId = it.pageId, topDestination = it.topDestination)
        })
    }

    override fun saveUnhideId(id: String?) {
        localTakeoverDataSource.saveUnhideId(id)
    }

    override suspend fun updateBottomBarForPage(pageId: String, tourLanguage: String?) {
        withContext(Dispatchers.IO) {
            try {
                // A page without a nav bar gives an empty tab list, which clears the bar.
                val tabs = localTakeoverDataSource.getPage(pageId, localDataSource.getLanguage()).run {
                    navBar?.tabs ?: listOf()
                }
                _bottomBarConfiguration.update {
                    tabs.map { it.toDomain() }
                }
            } catch (_: Throwable) {
                // The bottom bar keeps its current tabs when the page can't be loaded
            }
        }
    }

    override fun getOfflineAnalyticsId(): String {
        // Generated on first use and then stored, so later calls return the same id until
        // resetSession replaces it.
        return localDataSource.getOfflineAnalyticsId() ?: generateAnalyticsId().also {
            localDataSource.setOfflineAnalyticsId(it)
        }
    }

    override suspend fun deleteVenue() {
        withContext(Dispatchers.IO) {
            localTakeoverDataSource.storedId = null
            localTakeoverDataSource.hybridEnabled = false
            // Falls back to "en-GB" when no previous language was recorded. The saved value is
            // cleared afterwards, so a second delete also falls back to "en-GB".
            localDataSource.setLanguage(
                localTakeoverDataSource.previousSelectedLanguage ?: "en-GB")
            localTakeoverDataSource.previousSelectedLanguage = null
            localTakeoverDataSource.clearIndexes()
            localTakeoverDataSource.clearData()
        }
    }

    /**
     * Removes hybrid-updated pages, resets the language to the default, and starts a new analytics
     * identity that is both stored and set as the analytics user id.
     */
    override suspend fun resetSession() {
        localTakeoverDataSource.deleteHybridUpdatedPages()
        localDataSource.setLanguage(localDataSource.getDefaultLanguage())
        val analyticsId = generateAnalyticsId()
        withContext(Dispatchers.IO) {
            localDataSource.setOfflineAnalyticsId(analyticsId)
        }
        SolrinoFirebaseAnalytics.setUserId(analyticsId)
    }

    /**
     * Hashes the seconds since the epoch joined with the device serial. For example,
     * currentTimeMillis 12_345_678 gives the prefix "12345", so calls on one device within the
     * same second produce the same id.
     */
    private fun generateAnalyticsId(): String =
        "${System.currentTimeMillis() / 1000}${deviceStatusDataSource.getDeviceSerial()}".toSha256()

    /**
     * If the current language is "fr-FR" and the locales are en-GB and fr-FR, the result is
     * "fr-FR". For "de-DE" the first locale, "en-GB", is chosen, and an empty locale list also
     * gives "en-GB".
     */
    private fun getOfflineLanguage(locales: List<LanguageResponse>): String {
        val language = localDataSource.getLanguage()
        val offlineLocales = locales.map { it.locale }.ifEmpty { listOf("en-GB") }
        return offlineLocales.firstOrNull { it == language } ?: offlineLocales.first()
    }

    /**
     * Returns null when either manifest is missing, or when a mediaUrl exists but has no manifest
     * entry or location, because that inner return leaves offline itself. Images without a
     * matching entry or location are dropped instead, and the track is kept.
     */
    private fun TrackModel.offline(localFileMapping: TakeoverContentResponse): TrackModel? {
        val mediaManifest = localFileMapping.media ?: return null
        val imageManifest = localFileMapping.images ?: return null
        return copy(
            mediaUrl = mediaUrl?.let { mediaReference ->
                mediaManifest.find { it.reference == mediaReference }?.location ?: return null
            },
            images = images.mapNotNull { image ->
                imageManifest.find {
                    it.reference == image.url
                }?.let {
                    // return@mapNotNull removes only this image and leaves the rest of the track
                    // unchanged.
                    image.copy(url = it.location ?: return@mapNotNull null)
                }
            },
            routeButtonContent = routeButtonContent.offline(localFileMapping, isHybridEnabled()),
            blocks = blocks.offline(localFileMapping, isHybridEnabled())
        )
    }
}
