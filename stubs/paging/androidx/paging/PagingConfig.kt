// Stand-in for androidx.paging (not served by the registry): page size, and from it the prefetch
// distance and first load size.
package androidx.paging

class PagingConfig(val pageSize: Int) {
    /** The next page loads once the adapter reads an item this close to an end of the list. */
    internal val prefetchDistance: Int get() = pageSize
    internal val initialLoadSize: Int get() = pageSize * 3
}
