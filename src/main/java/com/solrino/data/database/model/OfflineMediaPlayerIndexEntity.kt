package com.solrino.data.database.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Keyed by a generated id, so one reference can hold a row per locale.
 */
@Entity(tableName = "offline_media_player_index")
data class OfflineMediaPlayerIndexEntity(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    @ColumnInfo(name = "reference") val reference: String,
    @ColumnInfo(name = "locale") val locale: String,
    @ColumnInfo(name = "tour_language") val tourLanguage: String,
    @ColumnInfo(name = "location") val location: String,
)
