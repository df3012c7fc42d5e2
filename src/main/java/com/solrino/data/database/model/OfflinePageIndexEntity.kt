package com.solrino.data.database.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * id 0 lets Room assign the key on insert. secondaryLocale and hybridLocation may be null.
 */
@Entity(tableName = "offline_page_index")
data class OfflinePageIndexEntity(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    @ColumnInfo(name = "sid") val sid: String,
    @ColumnInfo(name = "locale") val locale: String,
    @ColumnInfo(name = "secondary_locale") val secondaryLocale: String?,
    @ColumnInfo(name = "location") val location: String,
    @ColumnInfo(name = "hybridLocation") val hybridLocation: String? = null,
)
