/*
 * Room FTS4 table of keywords for each sid and locale, searchable through full-text MATCH queries.
 */
package com.solrino.data.database.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Fts4

@Entity(tableName = "offline_search")
@Fts4
data class OfflineSearchEntity(
    @ColumnInfo(name = "locale") val locale: String,
    @ColumnInfo(name = "sid") val sid: String,
    @ColumnInfo(name = "keywords")
    val keywords: String,
)
