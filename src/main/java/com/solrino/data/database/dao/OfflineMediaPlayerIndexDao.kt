/*
 * Room access for the offline media-player index: bulk insert with replace, lookup by reference
 * and language, and wiping the table.
 */
package com.solrino.data.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.solrino.data.database.model.OfflineMediaPlayerIndexEntity

@Dao
interface OfflineMediaPlayerIndexDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(list: List<OfflineMediaPlayerIndexEntity>)

    /**
     * Matches on either locale or tour_language, and tourLanguage defaults to locale; if several
     * rows match, only one is returned.
     */
    @Query("SELECT * FROM offline_media_player_index WHERE reference=:reference AND (locale=:locale OR tour_language=:tourLanguage)")
    suspend fun findMediaPlayer(
        reference: String,
        locale: String,
        tourLanguage: String = locale,
    ): OfflineMediaPlayerIndexEntity?

    @Query("DELETE FROM offline_media_player_index")
    suspend fun clear()
}
