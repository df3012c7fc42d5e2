package com.solrino.data.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.solrino.data.database.model.OfflineSearchEntity

@Dao
interface OfflineSearchDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(list: List<OfflineSearchEntity>)

    @Query("DELETE FROM offline_search")
    suspend fun clear()

    /**
     * Full-text match on keywords only, since locale and sid are indexed too; query is FTS4 MATCH
     * syntax.
     */
    @Query("SELECT * FROM offline_search WHERE keywords MATCH :query AND locale=:locale")
    suspend fun search(query: String, locale: String): List<OfflineSearchEntity>
}
