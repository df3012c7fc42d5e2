/*
 * Pages the user's scans from the repository for the Paging library, with item offsets in steps of
 * 20 as keys. Errors are returned as error pages without logging.
 */
package com.solrino.data.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.solrino.domain.model.component.ListItemModel
import com.solrino.domain.repository.SolrinoRepository

class UserScanSource(
    private val repository: SolrinoRepository
) : PagingSource<Int, ListItemModel>() {

    override fun getRefreshKey(state: PagingState<Int, ListItemModel>): Int? {
        // The anchor position is an item index, rounded down to a multiple of 20 to match the offset keys used by load.
        return state.anchorPosition?.let { it - it % 20 }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ListItemModel> {
        try {
            // With no key the load starts at offset 0.
            val page = params.key ?: 0
            val response = repository.getUserScans(page, 20)
            return LoadResult.Page(
                data = response.items,
                prevKey = if (page == 0) {
                    null
                } else {
                    page - 20
                },
                nextKey = if (response.hasMore) {
                    page + 20
                } else {
                    null
                }
            )
        } catch (e: Exception) {
            // The exception goes to Paging unlogged, unlike the favourites source.
            return LoadResult.Error(e)
        }
    }
}
