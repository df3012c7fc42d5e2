/*
 * Suspend operations on offline_media_index: insertAll writes a batch and replaces rows that clash
 * on a key, and clear deletes every row.
 */
package com.solrino.data.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.solrino.data.database.model.OfflineMediaIndexEntity

@Dao
interface OfflineMediaIndexDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(list: List<OfflineMediaIndexEntity>)

    @Query("DELETE FROM offline_media_index")
    suspend fun clear()
}
