/*
 * Refetches every cached page from the remote source in parallel, stores each new page model back
 * in the cache, and then emits `true`. It is an extension on `CoroutineScope`, so it must be
 * called with a scope receiver, and the `async` jobs run as children of that scope. The key "home"
 * also updates the nearby venue id, "explore" has its own endpoint, and any other key is passed to
 * `getPage`.
 */
package com.solrino.data.repository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.FlowCollector

class RefreshPagesFlowBlock(
    private val repository: SolrinoRepositoryImpl,
    private val collector: FlowCollector<Boolean>
) {

    suspend operator fun CoroutineScope.invoke() {
        val pageKeys = repository.cacheDataSource.getAllPageKeys()

        // `awaitAll` throws as soon as any fetch fails, so `true` is emitted only when every page
        // was refreshed. An empty key list emits `true` straight away.
        pageKeys.map { pageKey ->
                async {
                    if (pageKey == "home") {
                        val homePageResponse = repository.remoteDataSource.getHomePage()
                        // If the response has no nearby venue bar, `null` is stored as the venue
                        // id.
                        repository.cacheDataSource.updateNearbyVenueId(homePageResponse.nearbyVenueBar?.sid)
                        val homePageModel = homePageResponse.toDomain()
                        repository.cacheDataSource.updatePage(
                            pageKey,
                            with(repository) { homePageModel.setDownloadStatusIfNeeded() }
                        )
                    } else {
                        val pageResponse = when (pageKey) {
                            "explore" -> repository.remoteDataSource.getExplorePage()
                            else -> repository.remoteDataSource.getPage(pageKey)
                        }
                        val pageModel = pageResponse.toDomain()
                        repository.cacheDataSource.updatePage(
                            pageKey,
                            with(repository) { pageModel.setDownloadStatusIfNeeded() }
                        )
                    }
                }
            }.awaitAll()

        collector.emit(true)
    }
}
