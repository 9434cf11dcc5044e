// Stand-in for androidx.paging (not served by the registry): the load states reported to
// PagingDataAdapter's load-state listeners.
package androidx.paging

sealed class LoadState {
    abstract val endOfPaginationReached: Boolean

    data class NotLoading(override val endOfPaginationReached: Boolean) : LoadState()

    data object Loading : LoadState() {
        override val endOfPaginationReached: Boolean get() = false
    }

    data class Error(val error: Throwable) : LoadState() {
        override val endOfPaginationReached: Boolean get() = false
    }
}

data class CombinedLoadStates(
    val refresh: LoadState,
    val prepend: LoadState,
    val append: LoadState
)
