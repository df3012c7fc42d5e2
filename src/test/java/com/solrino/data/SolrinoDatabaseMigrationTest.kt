/*
 * Writes a version 1 offline index database by hand, then opens it through DatabaseModule so Room
 * upgrades it. The test checks that the old row survives with an empty hybrid location. It also
 * checks that the new column can be written, that the search table answers queries, and that the
 * file ends at version 3.
 */
package com.solrino.data

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import androidx.test.core.app.ApplicationProvider
import com.solrino.data.database.model.OfflinePageIndexEntity
import com.solrino.data.database.model.OfflineSearchEntity
import com.solrino.data.di.DatabaseModule
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SolrinoDatabaseMigrationTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()

    /** Version 1: the tables of version 3 less offline_search (1->2) and hybridLocation (2->3). */
    private val version1 = listOf(
        "CREATE TABLE `offline_page_index` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sid` TEXT NOT NULL, `locale` TEXT NOT NULL, `secondary_locale` TEXT, `location` TEXT NOT NULL)",
        "CREATE TABLE `offline_media_index` (`reference` TEXT NOT NULL, `location` TEXT NOT NULL, PRIMARY KEY(`reference`))",
        "CREATE TABLE `offline_media_player_index` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `reference` TEXT NOT NULL, `locale` TEXT NOT NULL, `tour_language` TEXT NOT NULL, `location` TEXT NOT NULL)",
        "CREATE TABLE `offline_image_index` (`reference` TEXT NOT NULL, `location` TEXT NOT NULL, PRIMARY KEY(`reference`))",
        "CREATE TABLE room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)",
        "INSERT INTO room_master_table (id,identity_hash) VALUES(42, 'version 1')",
        "INSERT INTO offline_page_index (sid, locale, secondary_locale, location) VALUES ('home', 'en-GB', NULL, '/v1/home.json')",
    )

    @Test
    fun `a version 1 index opens through Room at version 3 with its rows, hybrid locations and search`() = runBlocking {
        // The file must sit where DatabaseModule opens its database, or Room would create a fresh
        // one and run no migration. The parent folder may not exist yet, hence mkdirs.
        val file = context.getDatabasePath("solrino_offline.db").apply { parentFile!!.mkdirs() }
        // The raw connection is closed before Room opens the same file.
        SQLiteDatabase.openOrCreateDatabase(file, null).use { db ->
            version1.forEach(db::execSQL)
            // This sets SQLite's user_version, the number Room reads to decide which migrations to
            // run.
            db.version = 1
        }

        val database = DatabaseModule.provideSolrinoDatabase(context)
        try {
            val pages = database.offlinePageIndexDao()
            // Id 1 is the AUTOINCREMENT value the single inserted row received.
            val home = OfflinePageIndexEntity(1, "home", "en-GB", null, "/v1/home.json", hybridLocation = null)
            assertEquals(listOf(home), pages.findPages("home", "en-GB"))
            // The same primary key replaces the row instead of adding one, so findPages still
            // returns a single row.
            pages.insertOrReplacePage(home.copy(hybridLocation = "/hybrid/home.json"))
            assertEquals(listOf("/hybrid/home.json"), pages.findPages("home", "en-GB").map { it.hybridLocation })

            database.offlineSearchDao().insertAll(listOf(OfflineSearchEntity("en-GB", "obj1", "mona lisa")))
            assertEquals(listOf("obj1"), database.offlineSearchDao().search("lisa", "en-GB").map { it.sid })
            // Version 3 shows that both upgrade steps ran.
            assertEquals(3, database.openHelper.readableDatabase.version)
        } finally {
            // Closing in finally releases the file even when an assertion fails.
            database.close()
        }
    }
}
