// Stand-in for androidx.paging (not served by the registry): the source that a Pager loads its
// pages from, with the load parameters and results the app's paging sources use.
package androidx.paging

abstract class PagingSource<Key : Any, Value : Any> {
    private val lock = Any()
    private val invalidatedCallbacks = ArrayList<() -> Unit>()

    @Volatile
    var invalid: Boolean = false
        private set

    /** Marks this source stale; the Pager then builds a new source and reloads from it. */
    fun invalidate() {
        val callbacks = synchronized(lock) {
            if (invalid) return
            invalid = true
            invalidatedCallbacks.toList().also { invalidatedCallbacks.clear() }
        }
        callbacks.forEach { it() }
    }

    /** Runs the callback once when this source is invalidated, or at once if it already is. */
    fun registerInvalidatedCallback(onInvalidatedCallback: () -> Unit) {
        val alreadyInvalid = synchronized(lock) {
            if (!invalid) invalidatedCallbacks.add(onInvalidatedCallback)
            invalid
        }
        if (alreadyInvalid) onInvalidatedCallback()
    }

    abstract suspend fun load(params: LoadParams<Key>): LoadResult<Key, Value>

    /** The key a refresh after invalidation starts from, given what the old source had loaded. */
    abstract fun getRefreshKey(state: PagingState<Key, Value>): Key?

    sealed class LoadParams<Key : Any>(val loadSize: Int) {
        abstract val key: Key?

        class Refresh<Key : Any>(override val key: Key?, loadSize: Int) : LoadParams<Key>(loadSize)
        class Append<Key : Any>(override val key: Key, loadSize: Int) : LoadParams<Key>(loadSize)
        class Prepend<Key : Any>(override val key: Key, loadSize: Int) : LoadParams<Key>(loadSize)
    }

    sealed class LoadResult<Key : Any, Value : Any> {
        data class Error<Key : Any, Value : Any>(val throwable: Throwable) : LoadResult<Key, Value>()

        data class Page<Key : Any, Value : Any>(
            val data: List<Value>,
            val prevKey: Key?,
            val nextKey: Key?
        ) : LoadResult<Key, Value>()
    }
}
