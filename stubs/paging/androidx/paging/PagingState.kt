// Stand-in for androidx.paging (not served by the registry): what a source had loaded when it was
// invalidated, handed to getRefreshKey.
package androidx.paging

class PagingState<Key : Any, Value : Any>(
    val pages: List<PagingSource.LoadResult.Page<Key, Value>>,
    /** Index of the item last read by the adapter, or null when none was read. */
    val anchorPosition: Int?,
    val config: PagingConfig
)
