// Stand-in for androidx.paging (not served by the registry): one generation of paged data as the
// adapter sees it, with PagingData.empty/from/map and Flow.cachedIn.
package androidx.paging

import java.util.IdentityHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn

/** The pages loaded so far (in list order) and the load states, as one immutable picture. */
internal class PagingSnapshot<T : Any>(val pages: List<List<T>>, val loadStates: CombinedLoadStates)

/** What a PagingDataAdapter collects and drives: snapshots out, item reads in. */
internal interface PagingFeed<T : Any> {
    val snapshots: Flow<PagingSnapshot<T>>

    /** The adapter read the item at [index], with [itemsAfter] items presented after it. */
    fun accessed(index: Int, itemsAfter: Int)
}

class PagingData<T : Any> internal constructor(internal val feed: PagingFeed<T>) {
    companion object {
        /** No items, and nothing more to load at either end. */
        fun <T : Any> empty(): PagingData<T> = from(emptyList())

        /** These items as one page, and nothing more to load at either end. */
        fun <T : Any> from(data: List<T>): PagingData<T> = PagingData(
            StaticFeed(
                PagingSnapshot(
                    listOf(data),
                    CombinedLoadStates(
                        refresh = LoadState.NotLoading(false),
                        prepend = LoadState.NotLoading(true),
                        append = LoadState.NotLoading(true)
                    )
                )
            )
        )
    }
}

/** Transforms every item, page by page; each loaded page is transformed once. */
fun <T : Any, R : Any> PagingData<T>.map(transform: suspend (T) -> R): PagingData<R> =
    PagingData(MappedFeed(feed, transform))

/**
 * Shares the PagingData stream in [scope]: loading goes on while the scope lives, and a new
 * collector (a recreated view) gets the latest generation with every page it has loaded.
 */
fun <T : Any> Flow<PagingData<T>>.cachedIn(scope: CoroutineScope): Flow<PagingData<T>> =
    shareIn(scope, SharingStarted.Lazily, replay = 1)

private class StaticFeed<T : Any>(snapshot: PagingSnapshot<T>) : PagingFeed<T> {
    override val snapshots: Flow<PagingSnapshot<T>> = flowOf(snapshot)
    override fun accessed(index: Int, itemsAfter: Int) = Unit
}

private class MappedFeed<T : Any, R : Any>(
    private val upstream: PagingFeed<T>,
    private val transform: suspend (T) -> R
) : PagingFeed<R> {
    // Keyed by the loaded page's list itself, which stays the same object in every snapshot.
    private val mappedPages = IdentityHashMap<List<T>, List<R>>()

    override val snapshots: Flow<PagingSnapshot<R>> = upstream.snapshots.map { snapshot ->
        PagingSnapshot(snapshot.pages.map { mapPage(it) }, snapshot.loadStates)
    }

    private suspend fun mapPage(page: List<T>): List<R> {
        synchronized(mappedPages) { mappedPages[page] }?.let { return it }
        val mapped = page.map { transform(it) }
        synchronized(mappedPages) { mappedPages[page] = mapped }
        return mapped
    }

    override fun accessed(index: Int, itemsAfter: Int) = upstream.accessed(index, itemsAfter)
}
