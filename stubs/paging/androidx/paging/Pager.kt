// Stand-in for androidx.paging (not served by the registry): builds a PagingSource per generation
// and loads its pages: the first on creation, the next or previous one when the adapter reads an
// item within the prefetch distance of an end. An invalidated source starts a new generation
// from its refresh key.
package androidx.paging

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.launch

class Pager<Key : Any, Value : Any>(
    private val config: PagingConfig,
    private val initialKey: Key? = null,
    private val pagingSourceFactory: () -> PagingSource<Key, Value>
) {
    /** One PagingData per generation; loads run while this flow is collected. */
    val flow: Flow<PagingData<Value>> = channelFlow {
        var previous: PageFetcher<Key, Value>? = null
        while (true) {
            val source = pagingSourceFactory()
            val key = if (previous == null) initialKey else previous.refreshKey()
            val fetcher = PageFetcher(config, source, key, this)
            send(PagingData(fetcher))
            fetcher.invalidated.await()
            previous = fetcher
        }
    }
}

internal class PageFetcher<Key : Any, Value : Any>(
    private val config: PagingConfig,
    private val source: PagingSource<Key, Value>,
    private val initialKey: Key?,
    scope: CoroutineScope
) : PagingFeed<Value> {
    private val lock = Any()
    // Failures of a load fail the collecting flow; invalidation cancels the loads in flight.
    private val loadScope = CoroutineScope(scope.coroutineContext + Job(scope.coroutineContext[Job]))
    private val pages = ArrayList<PagingSource.LoadResult.Page<Key, Value>>()
    private var loadStates = CombinedLoadStates(
        refresh = LoadState.Loading,
        prepend = LoadState.NotLoading(false),
        append = LoadState.NotLoading(false)
    )
    private val state = MutableStateFlow(PagingSnapshot<Value>(emptyList(), loadStates))
    /** The last item read, as the items before and after it in the list at that time. */
    private var hintBefore: Int? = null
    private var hintAfter = 0

    val invalidated = CompletableDeferred<Unit>()

    override val snapshots: Flow<PagingSnapshot<Value>> get() = state

    init {
        source.registerInvalidatedCallback {
            invalidated.complete(Unit)
            loadScope.cancel()
        }
        loadRefresh()
    }

    fun refreshKey(): Key? = synchronized(lock) {
        if (pages.isEmpty()) initialKey
        else source.getRefreshKey(PagingState(pages.toList(), hintBefore, config))
    }

    override fun accessed(index: Int, itemsAfter: Int) {
        synchronized(lock) {
            hintBefore = index
            hintAfter = itemsAfter
        }
        loadNearHint()
    }

    private fun publish() {
        state.value = PagingSnapshot(pages.map { it.data }, loadStates)
    }

    private fun loadRefresh() {
        loadScope.launch {
            val result = source.load(PagingSource.LoadParams.Refresh(initialKey, config.initialLoadSize))
            synchronized(lock) {
                if (source.invalid) return@launch
                loadStates = when (result) {
                    is PagingSource.LoadResult.Page -> {
                        pages.clear()
                        pages.add(result)
                        CombinedLoadStates(
                            refresh = LoadState.NotLoading(false),
                            prepend = LoadState.NotLoading(result.prevKey == null),
                            append = LoadState.NotLoading(result.nextKey == null)
                        )
                    }
                    is PagingSource.LoadResult.Error -> loadStates.copy(refresh = LoadState.Error(result.throwable))
                }
                publish()
            }
            loadNearHint()
        }
    }

    /** Loads the next or previous page while the last read item is within the prefetch distance. */
    private fun loadNearHint() {
        if (source.invalid) return
        val (before, after) = synchronized(lock) { (hintBefore ?: return) to hintAfter }
        if (after <= config.prefetchDistance) loadAppend()
        if (before <= config.prefetchDistance) loadPrepend()
    }

    private fun loadAppend() {
        val key = synchronized(lock) {
            // A failed load is not retried; a new generation (a refresh) loads again.
            if (loadStates.refresh !is LoadState.NotLoading) return
            if (loadStates.append != LoadState.NotLoading(false)) return
            val key = pages.lastOrNull()?.nextKey ?: return
            loadStates = loadStates.copy(append = LoadState.Loading)
            publish()
            key
        }
        loadScope.launch {
            val result = source.load(PagingSource.LoadParams.Append(key, config.pageSize))
            synchronized(lock) {
                if (source.invalid) return@launch
                loadStates = when (result) {
                    is PagingSource.LoadResult.Page -> {
                        pages.add(result)
                        hintAfter += result.data.size
                        loadStates.copy(append = LoadState.NotLoading(result.nextKey == null))
                    }
                    is PagingSource.LoadResult.Error -> loadStates.copy(append = LoadState.Error(result.throwable))
                }
                publish()
            }
            loadNearHint()
        }
    }

    private fun loadPrepend() {
        val key = synchronized(lock) {
            if (loadStates.refresh !is LoadState.NotLoading) return
            if (loadStates.prepend != LoadState.NotLoading(false)) return
            val key = pages.firstOrNull()?.prevKey ?: return
            loadStates = loadStates.copy(prepend = LoadState.Loading)
            publish()
            key
        }
        loadScope.launch {
            val result = source.load(PagingSource.LoadParams.Prepend(key, config.pageSize))
            synchronized(lock) {
                if (source.invalid) return@launch
                loadStates = when (result) {
                    is PagingSource.LoadResult.Page -> {
                        pages.add(0, result)
                        // The items read so far moved down by the prepended page.
                        hintBefore = hintBefore?.plus(result.data.size)
                        loadStates.copy(prepend = LoadState.NotLoading(result.prevKey == null))
                    }
                    is PagingSource.LoadResult.Error -> loadStates.copy(prepend = LoadState.Error(result.throwable))
                }
                publish()
            }
            loadNearHint()
        }
    }
}
