/*
 * Keeps the offline page index, in which pages are looked up by sid and locale. Callers can check
 * for, load or observe those pages, or pick the one whose secondary locale matches a tour
 * language. Callers can also replace rows, and either drop every row or only clear their hybrid
 * locations.
 */
package com.solrino.data.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.solrino.data.database.model.OfflinePageIndexEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface OfflinePageIndexDao {

    /**
     * EXISTS stops at the first match and yields false, not an error, when no page is stored for
     * that sid and locale.
     */
    @Query("SELECT EXISTS(SELECT 1 FROM offline_page_index WHERE sid=:sid AND locale=:locale)")
    suspend fun hasPages(sid: String, locale: String): Boolean

    @Query("SELECT * FROM offline_page_index WHERE sid=:sid AND locale=:locale")
    suspend fun findPages(sid: String, locale: String): List<OfflinePageIndexEntity>

    /**
     * The page stored for locale whose secondary locale is the tour language.
     */
    @Query("SELECT * FROM offline_page_index WHERE sid=:sid AND locale=:locale AND secondary_locale=:tourLanguage")
    suspend fun findTourPage(sid: String, locale: String, tourLanguage: String): OfflinePageIndexEntity?

    @Query("SELECT * FROM offline_page_index WHERE sid=:sid AND locale=:locale")
    fun observePages(sid: String, locale: String): Flow<List<OfflinePageIndexEntity>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(list: List<OfflinePageIndexEntity>)

    /**
     * Unlike insertAll, this takes one entity, but it uses the same replace-on-conflict rule.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertOrReplacePage(page: OfflinePageIndexEntity)

    @Query("DELETE FROM offline_page_index")
    suspend fun clear()

    /**
     * Every row and its location are kept, and only hybridLocation becomes NULL in all rows.
     */
    @Query("UPDATE offline_page_index SET hybridLocation = NULL")
    suspend fun clearHybridLocations()
}
