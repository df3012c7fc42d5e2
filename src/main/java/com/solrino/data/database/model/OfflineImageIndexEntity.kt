/*
 * Room table giving each image reference, its primary key, one stored location.
 */
package com.solrino.data.database.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "offline_image_index")
data class OfflineImageIndexEntity(
    @PrimaryKey
    val reference: String,
    val location: String,
)
