/*
 * Builds each repository implementation from its data sources and returns it as the matching
 * domain interface, so callers depend only on the interface. The object holds no state: every
 * provide call constructs a new implementation from whatever instances the caller passes in.
 * RemoteDataSource and LocalDataSource feed several repositories, and the Solrino and venue
 * takeover repositories both take TakeoverLocalDataSource. Nothing here enforces an order of
 * calls, but each data source must already exist before it is passed in.
 */
package com.solrino.data.di

import android.content.Context

import com.solrino.data.database.SolrinoDatabase
import com.solrino.data.datasource.CacheDataSource
import com.solrino.data.datasource.DeviceStatusDataSource
import com.solrino.data.datasource.LocalDataSource
import com.solrino.data.datasource.LocalTranslationsDataSource
import com.solrino.data.datasource.MediaLocalDataSource
import com.solrino.data.datasource.NetworkDataSource
import com.solrino.data.datasource.RemoteDataSource
import com.solrino.data.datasource.TakeoverLocalDataSource
import com.solrino.data.repository.ActivityPlannerRepositoryImpl
import com.solrino.data.repository.ConfigurationRepositoryImpl
import com.solrino.data.repository.DeviceStatusRepositoryImpl
import com.solrino.data.repository.NetworkRepositoryImpl
import com.solrino.data.repository.OnBoardingRepositoryImpl
import com.solrino.data.repository.SolrinoRepositoryImpl
import com.solrino.data.repository.TextToSpeechRepositoryImpl
import com.solrino.data.repository.UserRepositoryImpl
import com.solrino.data.repository.VenueTakeoverRepositoryImpl
import com.solrino.domain.repository.ActivityPlannerRepository
import com.solrino.domain.repository.ConfigurationRepository
import com.solrino.domain.repository.DeviceStatusRepository
import com.solrino.domain.repository.NetworkRepository
import com.solrino.domain.repository.OnBoardingRepository
import com.solrino.domain.repository.SolrinoRepository
import com.solrino.domain.repository.TextToSpeechRepository
import com.solrino.domain.repository.UserRepository
import com.solrino.domain.repository.VenueTakeoverRepository

/**
 * A stateless singleton, so its functions can be called from anywhere without setup.
 */
object RepositoryModule {

    /**
     * Onboarding needs both local and remote data.
     */
    fun provideOnBoardingRepository(
        localDataSource: LocalDataSource,
        remoteDataSource: RemoteDataSource
    ): OnBoardingRepository {
        return OnBoardingRepositoryImpl(localDataSource, remoteDataSource)
    }

    /**
     * This repository takes the most dependencies: an Android Context plus five data sources,
     * covering remote, cache, media, local and takeover storage.
     */
    fun provideSolrinoRepository(
        context: Context,
        remoteDataSource: RemoteDataSource,
        cacheDataSource: CacheDataSource,
        mediaLocalDataSource: MediaLocalDataSource,
        localDataSource: LocalDataSource,
        takeoverLocalDataSource: TakeoverLocalDataSource,
    ): SolrinoRepository {
        // The arguments go by position, so they must follow the constructor's parameter order if
        // either list changes.
        return SolrinoRepositoryImpl(
            context,
            remoteDataSource,
            cacheDataSource,
            mediaLocalDataSource,
            localDataSource,
            takeoverLocalDataSource,
        )
    }

    /**
     * Text to speech, activity planner and user repositories read only from the remote source.
     */
    fun provideTextToSpeechRepository(remoteDataSource: RemoteDataSource): TextToSpeechRepository {
        return TextToSpeechRepositoryImpl(remoteDataSource)
    }

    fun provideActivityPlannerRepository(remoteDataSource: RemoteDataSource): ActivityPlannerRepository {
        return ActivityPlannerRepositoryImpl(remoteDataSource)
    }

    fun provideUserRepository(remoteDataSource: RemoteDataSource): UserRepository {
        return UserRepositoryImpl(remoteDataSource)
    }

    /**
     * Device status is the one repository here built only from DeviceStatusDataSource, which the
     * venue takeover repository also takes.
     */
    fun provideDeviceStatusRepository(deviceStatusDataSource: DeviceStatusDataSource): DeviceStatusRepository {
        return DeviceStatusRepositoryImpl(deviceStatusDataSource)
    }


    /**
     * The context comes last here, unlike in provideSolrinoRepository. The constructor call below
     * keeps that same order.
     */
    fun provideConfigurationRepository(
        localTranslationsDataSource: LocalTranslationsDataSource,
        localDataSource: LocalDataSource,
        remoteDataSource: RemoteDataSource,
        context: Context
    ): ConfigurationRepository {
        // Arguments are passed by position, which is why the context stays last to match the
        // parameter list above.
        return ConfigurationRepositoryImpl(
            localTranslationsDataSource,
            localDataSource,
            remoteDataSource,
            context,
        )
    }

    /**
     * Alongside data sources, this repository also receives the SolrinoDatabase directly.
     */
    fun provideVenueTakeoverRepository(
        remoteDataSource: RemoteDataSource,
        takeoverLocalDataSource: TakeoverLocalDataSource,
        localDataSource: LocalDataSource,
        database: SolrinoDatabase,
        deviceStatusDataSource: DeviceStatusDataSource,
    ): VenueTakeoverRepository {
        // Named arguments keep the mapping explicit: the parameter takeoverLocalDataSource is
        // passed as localTakeoverDataSource.
        return VenueTakeoverRepositoryImpl(
            remoteDataSource = remoteDataSource,
            localTakeoverDataSource = takeoverLocalDataSource,
            localDataSource = localDataSource,
            database = database,
            deviceStatusDataSource = deviceStatusDataSource,
        )
    }

    /**
     * Network state comes only from NetworkDataSource.
     */
    fun provideNetworkRepository(networkDataSource: NetworkDataSource): NetworkRepository {
        return NetworkRepositoryImpl(networkDataSource)
    }

}
