// Stand-in for androidx.paging (not served by the registry): a RecyclerView adapter that shows the
// pages of the PagingData submitted to it, asks for more pages as its items are bound, and reports
// load states to its listeners.
package androidx.paging

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

abstract class PagingDataAdapter<T : Any, VH : RecyclerView.ViewHolder>(
    private val diffCallback: DiffUtil.ItemCallback<T>
) : RecyclerView.Adapter<VH>() {
    private var items: List<T> = emptyList()
    private var feed: PagingFeed<T>? = null
    private var presenting: Job? = null
    private var loadStates: CombinedLoadStates? = null
    private val loadStateListeners = CopyOnWriteArrayList<(CombinedLoadStates) -> Unit>()
    private val mainHandler = Handler(Looper.getMainLooper())
    private var hintPosition = -1
    private var hintPosted = false

    /**
     * Presents [pagingData] and follows its loads; suspends until another submitData replaces it
     * or the caller is cancelled. Call on the main thread.
     */
    suspend fun submitData(pagingData: PagingData<T>) {
        coroutineScope {
            presenting?.cancel()
            // Started only once it is the current job, which the collector checks on every picture.
            val job = launch(start = CoroutineStart.LAZY) {
                val self = coroutineContext[Job]
                pagingData.feed.snapshots.collect { snapshot ->
                    if (presenting === self) present(pagingData.feed, snapshot)
                }
            }
            presenting = job
            job.start()
            job.join()
        }
    }

    /** Presents [pagingData] for as long as [lifecycle] is not destroyed. */
    fun submitData(lifecycle: Lifecycle, pagingData: PagingData<T>) {
        lifecycle.coroutineScope.launch { submitData(pagingData) }
    }

    fun addLoadStateListener(listener: (CombinedLoadStates) -> Unit) {
        loadStateListeners.add(listener)
        loadStates?.let(listener)
    }

    fun removeLoadStateListener(listener: (CombinedLoadStates) -> Unit) {
        loadStateListeners.remove(listener)
    }

    override fun getItemCount(): Int = items.size

    /** The item at [position]; reading near an end of the list loads the next page there. */
    protected fun getItem(position: Int): T? {
        val item = items[position]
        // Posted, so that a load finishing at once never changes the list during a layout pass.
        hintPosition = position
        if (!hintPosted) {
            hintPosted = true
            mainHandler.post {
                hintPosted = false
                if (hintPosition < items.size) feed?.accessed(hintPosition, items.size - 1 - hintPosition)
            }
        }
        return item
    }

    private fun present(source: PagingFeed<T>, snapshot: PagingSnapshot<T>) {
        // A generation whose first page has not arrived (or failed) leaves the current items shown.
        if (snapshot.pages.isNotEmpty() || snapshot.loadStates.refresh is LoadState.NotLoading) {
            feed = source
            val oldItems = items
            val newItems = snapshot.pages.flatten()
            if (newItems != oldItems) {
                items = newItems
                when {
                    oldItems.isEmpty() -> notifyItemRangeInserted(0, newItems.size)
                    newItems.isEmpty() -> notifyItemRangeRemoved(0, oldItems.size)
                    else -> DiffUtil.calculateDiff(DiffCallback(oldItems, newItems)).dispatchUpdatesTo(this)
                }
            }
        }
        if (snapshot.loadStates != loadStates) {
            loadStates = snapshot.loadStates
            loadStateListeners.forEach { it(snapshot.loadStates) }
        }
    }

    private inner class DiffCallback(private val oldItems: List<T>, private val newItems: List<T>) : DiffUtil.Callback() {
        override fun getOldListSize() = oldItems.size
        override fun getNewListSize() = newItems.size
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
            diffCallback.areItemsTheSame(oldItems[oldItemPosition], newItems[newItemPosition])
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
            diffCallback.areContentsTheSame(oldItems[oldItemPosition], newItems[newItemPosition])
    }
}
