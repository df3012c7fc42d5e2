/*
 * Fetches a beacon track URL's content and returns the raw Retrofit response unchanged.
 */
package com.solrino.data.repository

import okhttp3.ResponseBody
import retrofit2.Response

suspend fun downloadBeaconTrackContent(
    repo: SolrinoRepositoryImpl,
    trackUrl: String,
): Response<ResponseBody> =
    repo.remoteDataSource.downloadContent(trackUrl)
