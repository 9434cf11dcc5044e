/*
 * Paging 3 source that loads numbered pages of fixed size through a caller-supplied loader,
 * starting at page 1 and deriving the previous and next keys from the current page.
 */
package com.ixviro.data.pagination

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.ixviro.domain.model.PaginationInput
import java.util.concurrent.CancellationException

class DefaultPagingSource<T:Any> (
    private val perPage: Int,
    private val loader: suspend (PaginationInput) -> List<T>
) : PagingSource<PaginationInput, T>() {

    /**
     * Maps the anchor to the page that holds it. For example, anchorPosition 45 with perPage 20
     * gives 45/20+1 = page 3, and with no anchor it restarts at page 1.
     */
    override fun getRefreshKey(state: PagingState<PaginationInput, T>): PaginationInput? =
        PaginationInput((state.anchorPosition ?: 0) / perPage + 1, perPage)

    override suspend fun load(params: LoadParams<PaginationInput>): LoadResult<PaginationInput, T> {
        try {
            val page = params.key ?: PaginationInput(1, perPage)
            val results = loader(page)
            val prevKey = if (page.page > 1) page.copy(page = page.page - 1) else null
            // A short page marks the end. A full page always requests another, so a total that is
            // an exact multiple of perPage ends with one extra empty load.
            val nextKey = if (results.size < perPage) null else page.copy(page = page.page + 1)
            return LoadResult.Page(results, prevKey, nextKey)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            return LoadResult.Error(e)
        }
    }
}
