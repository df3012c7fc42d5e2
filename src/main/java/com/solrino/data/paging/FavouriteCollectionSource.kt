/*
 * Pages favourite items of one data type from the repository for the Paging library, using item
 * offsets in steps of 20 as keys. Each load asks for 20 items at the key's offset and derives
 * neighbouring offsets from it. Failures are logged, sent to Crashlytics and returned as an error
 * page.
 */
package com.solrino.data.paging

import android.util.Log
import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import com.solrino.domain.model.component.ListItemModel
import com.solrino.domain.repository.SolrinoRepository

class FavouriteCollectionSource(
    private val dataType: String,
    private val repository: SolrinoRepository
) : PagingSource<Int, ListItemModel>() {

    override fun getRefreshKey(state: PagingState<Int, ListItemModel>): Int? {
        // Keys are item offsets, so the anchor position, an item index, is rounded down to a
        // multiple of the page size of 20 to serve as the refresh key.
        return state.anchorPosition?.let { (it / 20) * 20 }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ListItemModel> {
        try {
            // A null key marks the first load, which starts at offset 0.
            val page = params.key ?: 0
            val response = repository.getFavouriteInfo(dataType, page, 20)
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
            Log.e("FavouriteUserItem", e.message.toString(), e)
            // The exception is still returned, so Paging shows an error state rather than
            // crashing.
            Firebase.crashlytics.recordException(e)
            return LoadResult.Error(e)
        }
    }
}
