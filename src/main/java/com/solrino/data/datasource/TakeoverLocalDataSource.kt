/*
 * Manages a downloaded, zipped offline content bundle in app storage and the database indexes that
 * point into it. storeDownloadStream appends bytes to a resumable temp file and renames it to a
 * zip when the copy finishes. processDownload then unzips the bundle into the takeover folder and
 * rewrites data.json with absolute file locations, and the create*Indexes methods record those
 * locations through the DAOs. getPage, observePage and getMediaPlayerPage look up an index row and
 * parse the JSON file it names. Small settings live in SharedPreferences, including the hybrid
 * flag: while it is on, observePage prefers the page files written by updatePage.
 */
package com.solrino.data.datasource

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import androidx.core.content.edit
import com.solrino.data.database.dao.OfflineImageIndexDao
import com.solrino.data.database.dao.OfflineMediaIndexDao
import com.solrino.data.database.dao.OfflineMediaPlayerIndexDao
import com.solrino.data.database.dao.OfflinePageIndexDao
import com.solrino.data.database.dao.OfflineSearchDao
import com.solrino.data.database.model.OfflineImageIndexEntity
import com.solrino.data.database.model.OfflineMediaIndexEntity
import com.solrino.data.database.model.OfflineMediaPlayerIndexEntity
import com.solrino.data.database.model.OfflinePageIndexEntity
import com.solrino.data.database.model.OfflineSearchEntity
import com.solrino.data.model.GenericPageResponse
import com.solrino.data.model.GenericPageResponseJsonAdapter
import com.solrino.data.model.MediaPlayerResponse
import com.solrino.data.model.MediaPlayerResponseJsonAdapter
import com.solrino.data.model.OfflineTopNavigationEntity
import com.solrino.data.model.OfflineTopPagesEntity
import com.solrino.data.model.TakeoverContentResponse
import com.solrino.data.model.TakeoverContentResponseJsonAdapter
import com.solrino.data.model.TakeoverImageContentResponse
import com.solrino.data.model.TakeoverMediaContentResponse
import com.solrino.data.model.TakeoverMediaPlayerContentResponse
import com.solrino.data.model.TakeoverPageContentResponse
import com.solrino.data.model.hybrid.HybridUpdateItem
import com.solrino.data.util.UnzipUtils
import com.solrino.domain.model.action.ActionModel
import com.solrino.domain.model.action.ActionOpenPage
import com.solrino.domain.model.component.SearchableContentComponentModel
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update

class TakeoverLocalDataSource(
    private val context: Context,
    private val sharedPreferences: SharedPreferences,
    private val offlinePageIndexDao: OfflinePageIndexDao,
    private val offlineMediaIndexDao: OfflineMediaIndexDao,
    private val offlineMediaPlayerIndexDao: OfflineMediaPlayerIndexDao,
    private val offlineImageIndexDao: OfflineImageIndexDao,
    private val offlineSearchDao: OfflineSearchDao
) {

    /**
     * The flow is seeded from preferences at construction, so collectors see the persisted value
     * at once; saveUnhideId keeps the preference and the flow in step.
     */
    private val _currentUnhideIdState = MutableStateFlow(sharedPreferences.getString("takeover_unhide_id", null))
    val currentUnhideIdState = _currentUnhideIdState.asStateFlow()

    private val moshi = Moshi.Builder().build()

    /**
     * The preference is written before the flow is updated. On Android, putString with null
     * removes the key, so a null id clears the stored value.
     */
    fun saveUnhideId(id: String?) {
        sharedPreferences.edit {
            putString("takeover_unhide_id", id)
        }
        _currentUnhideIdState.update { id }
    }

    suspend fun getPage(id: String, locale: String): GenericPageResponse {
        // The requested locale is tried first, then en-GB; if neither has rows the call throws.
        val indexes = if (offlinePageIndexDao.hasPages(id, locale)) {
            offlinePageIndexDao.findPages(id, locale)
        } else if (offlinePageIndexDao.hasPages(id, "en-GB")) {
            offlinePageIndexDao.findPages(id, "en-GB")
        } else {
            throw IllegalArgumentException("Page $id not found for en-GB")
        }

        // A row without a secondaryLocale (not tied to a tour language) is preferred; otherwise
        // the first row is used. An empty list here would make first() throw.
        val index = indexes.firstOrNull { it.secondaryLocale == null } ?: indexes.first()

        Log.d("Takeover", "[$locale] Requesting page $id -> $index")

        // The whole file is read and parsed, and a null parse result becomes a JsonDataException.
        return File(index.location).readText().let {
            GenericPageResponseJsonAdapter(moshi).fromJson(it)
                ?: throw JsonDataException("Object returned from 'fromJson' is null")
        }
    }

    suspend fun getUpdatedTourPage(id: String, locale: String, tourLanguage: String): GenericPageResponse {
        // When the two languages differ, a page specific to both is looked up first. Example:
        // locale "de-DE" with tour "en-GB" tries findTourPage(id, "de-DE", "en-GB"), then the
        // en-GB page without a secondaryLocale.
        val index = if (locale != tourLanguage) {
            offlinePageIndexDao.findTourPage(id, locale, tourLanguage)
            // Fall back to the pages stored for the tour language
                ?: offlinePageIndexDao.findPages(id, tourLanguage).find { it.secondaryLocale == null }
                ?: throw IllegalArgumentException("Provided id is not valid")
        } else {
            // When both languages are equal, only the plain page in that locale qualifies.
            offlinePageIndexDao.findPages(id, locale).find { it.secondaryLocale == null }
                ?: throw IllegalArgumentException("Provided id is not valid")
        }
        Log.d("Takeover", "[$locale|$tourLanguage] Requesting updated tour page  $id -> ${index.location}")

        return File(index.location).readText().let {
            GenericPageResponseJsonAdapter(moshi).fromJson(it)
                ?: throw JsonDataException("Object returned from 'fromJson' is null")
        }
    }

    /**
     * Expects storeDownloadStream to have finished and renamed its temp file to
     * downloaded_data.zip.
     */
    fun processDownload(): TakeoverContentResponse {
        val downloadPath = File(context.filesDir, "/takeover_download/")
        val downloadFile = File(
            downloadPath,
            "downloaded_data.zip",
        )
        val extractPath = File(context.filesDir, "/takeover/")
        UnzipUtils.unzip(downloadFile, extractPath)
        // Deleting the download folder also removes any temp file, so resumeDownloadBytes returns
        // 0 afterwards.
        downloadPath.deleteRecursively()
        val file = File(extractPath, "data.json")
        val content = file.readText()
        val response = TakeoverContentResponseJsonAdapter(moshi).fromJson(content)
            ?: throw JsonDataException("Object returned from 'fromJson' is null")
        // Locations in data.json are relative to the bundle root and are prefixed with the extract
        // path. Example: "pages/home.json" becomes "<filesDir>/takeover/pages/home.json". Null
        // lists stay null.
        val updatedPages = response.pages?.map { page -> page.copy(location = "${extractPath.absolutePath}/${page.location}") }
        val updatedImages = response.images?.map { image -> image.copy(location = "${extractPath.absolutePath}/${image.location}") }
        val updatedMediaPlayers = response.mediaPlayer?.map { mediaPlayer -> mediaPlayer.copy(location = "${extractPath.absolutePath}/${mediaPlayer.location}") }
        val updatedMedia = response.media?.map { media -> media.copy(location = "${extractPath.absolutePath}/${media.location}") }
        val updatedResponse = response.copy(
            pages = updatedPages,
            mediaPlayer = updatedMediaPlayers,
            images = updatedImages,
            media = updatedMedia
        )
        // data.json is rewritten with the absolute paths, so later reads such as localFileMapping
        // get locations that open directly.
        val json = TakeoverContentResponseJsonAdapter(moshi).toJson(updatedResponse)
        file.writeText(json)
        return updatedResponse
    }

    /**
     * Moves the current bundle aside and replaces any older backup. Afterwards the takeover folder
     * is gone until a new extract or restoreBackupData.
     */
    fun backupData() {
        val backupFolder = File(context.filesDir, "/takeover_backup/")

        if (backupFolder.exists()) {
            backupFolder.deleteRecursively()
        }

        val takeoverFolder = File(context.filesDir, "/takeover/")
        takeoverFolder.renameTo(backupFolder)
    }

    /**
     * Only the files are removed; index rows remain until clearIndexes runs.
     */
    fun clearData() {
        val path = File(context.filesDir, "/takeover/")

        if (path.exists()) {
            path.deleteRecursively()
        }
    }

    /**
     * Empties all five index tables; files and preferences are left as they are.
     */
    suspend fun clearIndexes() {
        offlinePageIndexDao.clear()
        offlineImageIndexDao.clear()
        offlineMediaIndexDao.clear()
        offlineMediaPlayerIndexDao.clear()
        offlineSearchDao.clear()
    }

    /**
     * Every listed page file is parsed, and the ids of its nav bar tabs become bottom-bar
     * destinations. Tabs whose action maps to ActionOpenPage also record which page opens from
     * which tab. Both sets remove duplicates across pages. Page locations must already be
     * absolute, as processDownload produces. A page that parses to null is skipped, but parse
     * exceptions propagate.
     */
    fun createBottomBarDestinations(items: List<TakeoverPageContentResponse>) {
        val bottomIds = mutableSetOf<String>()
        val mappings = mutableSetOf<OfflineTopPagesEntity>()

        items.forEach { page ->
            val json = File(page.location).readText()
            val pageContent = GenericPageResponseJsonAdapter(moshi).fromJson(json)
            pageContent?.navBar?.tabs?.forEach { navItem ->
                bottomIds.add(navItem.id)
                val action: ActionModel? = navItem.action.toDomain()
                if (action is ActionOpenPage) {
                    mappings.add(
                        OfflineTopPagesEntity(action.id, navItem.id)
                    )
                }
            }
        }

        // The ids are stored as a string set and the page mappings as a JSON list; topDestinations
        // reads both back.
        sharedPreferences.edit {
            putStringSet(
                "takeover_bottom_bar_options",
                bottomIds
            )
            putString(
                "takeover_bottom_bar_pages",
                moshi.adapter<List<OfflineTopPagesEntity>>(
                    Types.newParameterizedType(
                        List::class.java,
                        OfflineTopPagesEntity::class.java
                    )
                ).toJson(mappings.toList())
            )
        }
    }

    val topDestinations: OfflineTopNavigationEntity get() {
        // A missing or unreadable mapping value ends in an empty list, because every Throwable is
        // caught.
        val pages = try {
            sharedPreferences.getString(
                "takeover_bottom_bar_pages",
                ""
            )?.let {
                moshi.adapter<List<OfflineTopPagesEntity>>(
                    Types.newParameterizedType(
                        List::class.java,
                        OfflineTopPagesEntity::class.java
                    )
                ).fromJson(
                    it
                ) ?: emptyList()
            } ?: emptyList()
        } catch (e: Throwable) {
            emptyList()
        }

        val destinations = sharedPreferences.getStringSet(
            "takeover_bottom_bar_options",
            null
        )

        // Missing bottom-bar options become an empty set, so callers never receive null routes.
        return OfflineTopNavigationEntity(
            routes = destinations ?: emptySet(),
            pages = pages
        )
    }

    var previousSelectedLanguage: String?
        get() {
            return sharedPreferences.getString("takeover_old_language", null)
        }
        set(value) {
            // Assigning null removes the key, so the getter returns null again.
            sharedPreferences.edit {
                if (value == null) {
                    remove("takeover_old_language")
                } else {
                    putString("takeover_old_language", value)
                }
            }
        }

    var storedId: String?
        get() = sharedPreferences.getString("takeover_entry", null)
        set(value) {
            // Null removes the entry, the same way previousSelectedLanguage handles null.
            sharedPreferences.edit {
                if (value == null) {
                    remove("takeover_entry")
                } else {
                    putString("takeover_entry", value)
                }
            }
        }


    /**
     * Defaults to false. The flag gates updatePages and decides whether observePage reads hybrid
     * files.
     */
    var hybridEnabled: Boolean
        get() {
            return sharedPreferences.getBoolean("takeover_hybrid_enabled", false)
        }
        set(value) {
            sharedPreferences.edit {
                putBoolean("takeover_hybrid_enabled", value)
            }
        }

    /**
     * The language is chosen once, when collection starts; after that each emitted list of rows
     * re-reads and parses the file. A missing page throws inside the flow, so the collector
     * receives the error.
     */
    fun observePage(id: String, language: String): Flow<GenericPageResponse> = flow {
        emitAll(
            (if (offlinePageIndexDao.hasPages(id, language)) {
                offlinePageIndexDao.observePages(id, language)
            } else if (offlinePageIndexDao.hasPages(id, "en-GB")) {
                offlinePageIndexDao.observePages(id, "en-GB")
            } else {
                throw IllegalArgumentException("Page $id not found for $language or fallback language en-GB")
            }).map { indexes ->
                val index: OfflinePageIndexEntity = indexes.firstOrNull { it.secondaryLocale == null } ?: indexes.first()
                // hybridEnabled is read on each emission, so toggling it takes effect on the next
                // database emission. Example: with the flag on and hybridLocation
                // ".../page_home_en-GB.json", that file is read; otherwise location is used.
                val path = index.hybridLocation?.let { if (hybridEnabled) it else null } ?: index.location
                val file = File(path)

                Log.d("Takeover", "[$language] Requesting page $id -> $index")
                GenericPageResponseJsonAdapter(moshi).fromJson(file.readText())
                    ?: throw JsonDataException("Object returned from 'fromJson' is null")
            }
        )
    }

    suspend fun createImageIndexes(items: List<TakeoverImageContentResponse>) {
        // Each image is mapped directly from reference to location.
        offlineImageIndexDao.insertAll(items.map { OfflineImageIndexEntity(it.reference, it.location) })
    }

    suspend fun createMediaIndexes(items: List<TakeoverMediaContentResponse>) {
        offlineMediaIndexDao.insertAll(items.map { OfflineMediaIndexEntity(it.reference, it.location) })
    }

    suspend fun createMediaPlayerIndexes(items: List<TakeoverMediaPlayerContentResponse>) {
        // A null tourLanguage is stored as an empty string, so that column never holds null.
        val entities = items.map {
            OfflineMediaPlayerIndexEntity(
                reference = it.reference,
                locale = it.locale,
                tourLanguage = it.tourLanguage.orEmpty(),
                location = it.location
            )
        }

        offlineMediaPlayerIndexDao.insertAll(entities)
    }

    suspend fun getMediaPlayerPage(
        id: String,
        subId: String?,
        locale: String,
        tourLanguage: String
    ): MediaPlayerResponse {
        // Example: id "abc" with subId "2" gives "abc/2", looked up as "v4/abc/2"; without a subId
        // the key is "v4/abc".
        val reference = buildString {
            append(id)
            if (subId != null) {
                append("/")
                append(subId)
            }
        }

        // An exact match on locale and tour language is tried first, then a lookup by tour
        // language alone.
        val mediaPlayer =
            offlineMediaPlayerIndexDao.findMediaPlayer(
                "v4/$reference",
                locale,
                tourLanguage
            )
                ?: offlineMediaPlayerIndexDao.findMediaPlayer(
                    "v4/$reference",
                    tourLanguage
                )

        if (mediaPlayer == null) throw IllegalArgumentException("MediaPlayer id $reference with locale $locale and tourLanguage $tourLanguage not found")


        return File(mediaPlayer.location).readText().let {
            MediaPlayerResponseJsonAdapter(moshi).fromJson(it)
                ?: throw JsonDataException("Object returned from 'fromJson' is null")
        }
    }

    suspend fun createPageIndexes(items: List<TakeoverPageContentResponse>) {
        // sidReference wins over reference, and items with neither are dropped silently. The tour
        // language becomes secondaryLocale, which getPage and observePage rank below plain pages.
        val entities: List<OfflinePageIndexEntity> = items.mapNotNull {
            val id = it.sidReference ?: it.reference
            if (id == null) {
                return@mapNotNull null
            }

            OfflinePageIndexEntity(
                sid = id,
                locale = it.locale,
                secondaryLocale = it.tourLanguage,
                location = it.location
            )
        }

        offlinePageIndexDao.insertAll(entities)
    }

    /**
     * Creates an index of searchable files mapping the filename to the locale and the file location
     *
     * Filenames must have the format: "search_{locale}.json"
     */
    suspend fun createSearchIndexes() {
        // Only the top level of the takeover folder is scanned; a missing folder yields an empty
        // list. Example: "search_de-DE.json" gives locale "de-DE".
        val searchFiles = File(context.filesDir, "/takeover/").listFiles { _, name -> name.startsWith("search_") }?.map {
            OfflinePageIndexEntity(
                sid = "search",
                locale = it.nameWithoutExtension.removePrefix("search_"),
                location = it.absolutePath,
                secondaryLocale = null
            )
        } ?: emptyList()

        // The search files are indexed as pages with sid "search", so they can also be loaded
        // through getPage.
        offlinePageIndexDao.insertAll(searchFiles)


        // Each search file is parsed as a page. Every searchable component's items become search
        // rows tagged with that file's locale, and files that parse to null are skipped.
        val mappedSearchIndexes = searchFiles.mapNotNull { file ->
            val pageInfo = GenericPageResponseJsonAdapter(moshi).fromJson(File(file.location).readText())
                ?: return@mapNotNull null

            pageInfo
                .toDomain()
                .components
                .filterIsInstance<SearchableContentComponentModel>()
                .map {
                    it.searchableItems.map { indexItem ->
                        OfflineSearchEntity(
                            locale = file.locale,
                            sid = indexItem.sid,
                            keywords = indexItem.keywords
                        )
                    }
                }
                .flatten()
        }

        offlineSearchDao.insertAll(mappedSearchIndexes.flatten())
    }

    /**
     * The download can resume: new bytes are appended to an existing temp file. contentLength is
     * taken as the remaining byte count only. With no temp file, the folder is wiped and
     * recreated, which also drops any older zip.
     */
    suspend fun storeDownloadStream(
        stream: InputStream,
        contentLength: Long,
        onProgressChange: suspend (Int) -> Unit
    ) {
        // We first store the data in a temporary location
        val downloadData = File(
            context.filesDir,
            "/takeover_download/",
        )
        val tempFile = File(
            downloadData,
            "takeover_temp",
        )
        if (!tempFile.exists()) {
            if (downloadData.exists()) {
                downloadData.deleteRecursively()
            }
            downloadData.mkdirs()
        }

        val resumeSeek = tempFile.length()
        // Example: 400 bytes already stored plus contentLength 600 gives 1000. After 100 more
        // bytes, progress is 500 * 100 / 1000 = 50.
        val contentTotalLength = resumeSeek + contentLength

        stream.use { input ->
            FileOutputStream(tempFile, true).use { output ->
                val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
                var bytesRead: Int

                // Bytes already present in the temporary file count towards the progress
                var totalBytesRead: Long = resumeSeek
                // The next chunk is read before progress is reported; read returns -1 at the end
                // of the stream, which ends the loop.
                bytesRead = input.read(buffer)
                while (bytesRead >= 0) {
                    output.write(buffer, 0, bytesRead)

                    totalBytesRead += bytesRead

                    bytesRead = input.read(buffer)

                    val progress = (totalBytesRead * 100 / contentTotalLength).toInt()
                    onProgressChange(progress)
                }
            }
        }

        // After the data has been properly stored then we can name it
        val destination = File(
            downloadData,
            "downloaded_data.zip",
        )
        // The rename happens only after the full copy, so processDownload never sees a partial
        // zip. An interrupted copy leaves the temp file behind for resumeDownloadBytes.
        tempFile.renameTo(destination)
    }

    suspend fun updatePages(pages: List<HybridUpdateItem>?) {

        // This is a no-op unless hybrid mode is on and a list is given. Pages are updated one at a
        // time, and each failure is handled inside updatePage.
        if(hybridEnabled && pages != null) {
            for(page in pages){
                updatePage(page.reference, page.locale, page.tourLanguage, page.response)
            }
        }

    }

    suspend fun updatePage(reference: String, locale: String, tourLanguage: String?, content: GenericPageResponse) {
        val adapter = moshi.adapter(GenericPageResponse::class.java)

        withContext(Dispatchers.IO) {
            try {

                val json = adapter.toJson(content)

                // Example: reference "home", locale "en-GB" and no tour language produce
                // filesDir/page_home_en-GB.json. A later update with the same values overwrites
                // that file.
                val updatedPage = File(context.filesDir, "page_${reference}_${locale}" + (tourLanguage?.let { "_${it}" } ?: "") + ".json").apply {
                    writeText(json)
                }

                val storedPages = offlinePageIndexDao.findPages(reference, locale)
                // The row for the matching tour language is chosen, otherwise the first row for
                // the locale. An existing row keeps its bundle location and only gains
                // hybridLocation, so clearing hybrid locations falls back to the bundle file.
                val dbRecord = storedPages.find {
                    it.secondaryLocale == tourLanguage
                } ?: storedPages.firstOrNull()

                // If no row exists, a new one is created with location and hybridLocation both set
                // to the new file.
                offlinePageIndexDao.insertOrReplacePage(
                    dbRecord?.copy(hybridLocation = updatedPage.absolutePath)
                        ?: OfflinePageIndexEntity(
                            sid = reference,
                            locale = locale,
                            secondaryLocale = tourLanguage,
                            location = updatedPage.absolutePath,
                            hybridLocation = updatedPage.absolutePath
                        )
                )

                Log.d("Takeover", "Page updated successfully: ${reference}")
            } catch (e: Exception) {

                // Any failure is logged and swallowed, so callers are not told that an update
                // failed.
                Log.e("Takeover", "Error updating page: $e")
            }
        }
    }

    /**
     * Reads the stored content mapping from data.json
     */
    @Deprecated("")
    val localFileMapping: TakeoverContentResponse get() {
        val extractPath = File(
            context.filesDir,
            "/takeover/",
        )
        val file = File(extractPath, "data.json")
        // Reads data.json as processDownload rewrote it, with absolute locations.
        return TakeoverContentResponseJsonAdapter(moshi).fromJson(file.readText())
            ?: throw JsonDataException("Object returned from 'fromJson' is null")
    }

    suspend fun deleteHybridUpdatedPages() {
        // Only the database column is cleared; the page_*.json files stay in filesDir.
        offlinePageIndexDao.clearHybridLocations()
    }

    /**
     * Returns the number of bytes already saved, so a caller can request only the rest; 0 means
     * there is no partial download.
     */
    fun resumeDownloadBytes(): Long {
        return File(
            context.filesDir,
            "/takeover_download/",
        ).let {
            val existing = File(it, "takeover_temp")
            if (existing.exists()) {
                existing.length()
            } else {
                0
            }
        }
    }

    fun restoreBackupData() {
        val backupPath = File(context.filesDir, "/takeover_backup/")

        // Without a backup nothing changes and the current bundle is kept; otherwise the current
        // bundle is deleted and replaced by the backup.
        if (backupPath.exists()) {
            val takeoverPath = File(context.filesDir, "/takeover/")
            if (takeoverPath.exists()) {
                takeoverPath.deleteRecursively()
            }

            backupPath.renameTo(takeoverPath)
        }
    }

    companion object
}
