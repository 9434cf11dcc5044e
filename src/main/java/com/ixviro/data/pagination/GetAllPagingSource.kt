/*
 * Exposes a loader that returns everything at once as a single Paging page with no previous or
 * next key, so paging never requests more.
 */
package com.ixviro.data.pagination

import androidx.paging.PagingSource
import androidx.paging.PagingState
import java.util.concurrent.CancellationException

class GetAllPagingSource<T:Any> (private val loader: suspend () -> List<T>) : PagingSource<Any, T>() {
    override suspend fun load(params: LoadParams<Any>): LoadResult<Any, T> {
        try {
            val results = loader()
            return LoadResult.Page(results, null, null)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            return LoadResult.Error(e)
        }
    }

    /**
     * A null key makes a refresh call the loader again for the full list.
     */
    override fun getRefreshKey(state: PagingState<Any, T>): Any? = null
}
