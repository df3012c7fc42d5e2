/*
 * Room table giving each media reference, its primary key, one stored location.
 */
package com.solrino.data.database.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "offline_media_index")
data class OfflineMediaIndexEntity(
    @PrimaryKey
    val reference: String,
    val location: String,
)
