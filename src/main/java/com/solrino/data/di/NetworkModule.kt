/*
 * Assembles the HTTP stack: a disk cache, an OkHttpClient with the app's interceptors, and a
 * Retrofit on top that uses Moshi for bodies. Each function builds a fresh object from its
 * arguments, so the caller must pass provideOkHttpClient's result into provideRetrofit.
 */
package com.solrino.data.di

import android.content.Context
import com.solrino.data.datasource.DeviceStatusDataSource
import com.solrino.data.datasource.LocalDataSource
import com.solrino.data.util.LoggingInterceptor
import com.solrino.data.util.interceptor.OfflineCacheInterceptor
import com.solrino.data.util.interceptor.ReportingInterceptor
import com.solrino.data.util.interceptor.SolrinoInterceptor
import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import java.io.File

/**
 * The content API's client. Its base URL is the setting museumguide.api.url (a system property),
 * by default the stand-in server on this machine.
 */
object NetworkModule {

    private const val BASE_URL_SETTING = "museumguide.api.url"
    private const val DEFAULT_BASE_URL = "http://localhost:8080/"
    /**
     * 20 × 1024 × 1024 = 20,971,520 bytes, kept on disk under the app's cache directory.
     */
    private const val HTTP_CACHE_SIZE = 20L * 1024 * 1024

    fun provideConverterFactory(): MoshiConverterFactory = MoshiConverterFactory.create()

    fun provideForceCacheInterceptor(context: Context): OfflineCacheInterceptor =
        OfflineCacheInterceptor(context)

    fun provideHttpCache(context: Context): Cache =
        Cache(File(context.cacheDir, "http_cache"), HTTP_CACHE_SIZE)

    fun provideHttpLoggingInterceptor(): HttpLoggingInterceptor =
        HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.BASIC }

    fun provideLoggingInterceptor(httpLoggingInterceptor: HttpLoggingInterceptor): LoggingInterceptor =
        object : LoggingInterceptor() {
            // Adapts HttpLoggingInterceptor to the LoggingInterceptor type by delegating each
            // call. BASIC logs only the request and response lines.
            override fun intercept(chain: Interceptor.Chain): Response = httpLoggingInterceptor.intercept(chain)
        }

    /**
     * Interceptors run in the order they are added, so a request passes solrino, then offline
     * cache, then reporting, then logging, and logging sees it after the others have changed it. A
     * null loggingInterceptor is simply not added.
     */
    fun provideOkHttpClient(
        loggingInterceptor: LoggingInterceptor?,
        solrinoInterceptor: SolrinoInterceptor,
        reportingInterceptor: ReportingInterceptor,
        offlineCacheInterceptor: OfflineCacheInterceptor,
        cache: Cache,
    ): OkHttpClient = OkHttpClient.Builder()
        .cache(cache)
        .addInterceptor(solrinoInterceptor)
        .addInterceptor(offlineCacheInterceptor)
        .addInterceptor(reportingInterceptor)
        .apply { loggingInterceptor?.let { addInterceptor(it) } }
        .build()

    fun provideReportingInterceptor(): ReportingInterceptor = ReportingInterceptor()

    fun provideRetrofit(client: OkHttpClient, converterFactory: MoshiConverterFactory): Retrofit =
        Retrofit.Builder()
            .baseUrl(System.getProperty(BASE_URL_SETTING) ?: DEFAULT_BASE_URL)
            .client(client)
            .addConverterFactory(converterFactory)
            .build()

    fun provideSolrinoInterceptor(
        code: Int,
        localDataSource: LocalDataSource,
        deviceStatusDataSource: DeviceStatusDataSource,
    ): SolrinoInterceptor = SolrinoInterceptor(code, localDataSource, deviceStatusDataSource)
}
