/*
 * Suspend operations on offline_image_index: insertAll writes a batch and replaces any row that
 * clashes on a key, and clear empties the table.
 */
package com.solrino.data.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.solrino.data.database.model.OfflineImageIndexEntity

@Dao
interface OfflineImageIndexDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(list: List<OfflineImageIndexEntity>)

    @Query("DELETE FROM offline_image_index")
    suspend fun clear()
}
