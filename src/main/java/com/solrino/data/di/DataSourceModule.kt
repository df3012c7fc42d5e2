/*
 * Builds each data source from the dependencies passed in. None of these functions keeps what it
 * returns, so sharing an instance is up to the caller.
 */
package com.solrino.data.di

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import com.solrino.data.datasource.CacheDataSource
import com.solrino.data.datasource.DeviceStatusDataSource
import com.solrino.data.datasource.LocalDataSource
import com.solrino.data.datasource.LocalTranslationsDataSource
import com.solrino.data.datasource.NetworkDataSource
import com.solrino.data.datasource.RemoteDataSource
import com.squareup.moshi.Moshi
import retrofit2.Retrofit

object DataSourceModule {

    fun provideCacheDataSource(): CacheDataSource = CacheDataSource()

    fun provideDeviceStatusDataSource(context: Context, code: Int, name: String): DeviceStatusDataSource =
        DeviceStatusDataSource(context, name, code)

    fun provideLocalDataSource(preferences: SharedPreferences): LocalDataSource = LocalDataSource(preferences)

    fun provideLocalTranslationsDataSource(moshi: Moshi, resources: Resources): LocalTranslationsDataSource =
        LocalTranslationsDataSource(moshi, resources)

    fun provideMoshi(): Moshi = Moshi.Builder().build()

    fun provideNetworkDataSource(context: Context): NetworkDataSource = NetworkDataSource(context)

    /**
     * Retrofit generates the RemoteDataSource implementation at runtime from the interface's
     * annotations, using the base URL and client of the Retrofit passed in.
     */
    fun provideRemoteDataSource(retrofit: Retrofit): RemoteDataSource = retrofit.create(RemoteDataSource::class.java)

    fun provideResources(context: Context): Resources = context.resources

    /**
     * Every caller gets the same preferences file by name, and MODE_PRIVATE keeps it private to
     * this app.
     */
    fun provideSharedPreferences(context: Context): SharedPreferences =
        context.getSharedPreferences("solrino_preferences", Context.MODE_PRIVATE)
}
