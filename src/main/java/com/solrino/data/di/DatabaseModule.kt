package com.solrino.data.di

import android.content.Context
import androidx.room.Room
import com.solrino.data.database.SolrinoDatabase
import com.solrino.data.database.dao.OfflineImageIndexDao
import com.solrino.data.database.dao.OfflineMediaIndexDao
import com.solrino.data.database.dao.OfflineMediaPlayerIndexDao
import com.solrino.data.database.dao.OfflinePageIndexDao
import com.solrino.data.database.dao.OfflineSearchDao

/**
 * Each call to provideSolrinoDatabase builds a new database object, so whoever calls it decides
 * whether the instance is shared. The DAO providers read from the database they are given.
 */
object DatabaseModule {

    fun provideSolrinoDatabase(context: Context): SolrinoDatabase {
        return Room.databaseBuilder(context, SolrinoDatabase::class.java, "solrino_offline.db").build()
    }

    fun provideOfflinePageIndexDao(database: SolrinoDatabase): OfflinePageIndexDao {
        return database.offlinePageIndexDao()
    }

    fun provideOfflineMediaIndexDao(database: SolrinoDatabase): OfflineMediaIndexDao {
        return database.offlineMediaIndexDao()
    }

    fun provideOfflineMediaPlayerIndexDao(database: SolrinoDatabase): OfflineMediaPlayerIndexDao {
        return database.offlineMediaPlayerIndexDao()
    }

    fun provideOfflineImageIndexDao(database: SolrinoDatabase): OfflineImageIndexDao {
        return database.offlineImageIndexDao()
    }

    fun provideOfflineSearchDao(database: SolrinoDatabase): OfflineSearchDao {
        return database.offlineSearchDao()
    }
}
