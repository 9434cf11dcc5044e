/*
 * Builds a paged news feed that restarts whenever the filter changes or a refresh is requested,
 * and turns refresh load states into progress show and hide calls. The filter state flow and a
 * replaying trigger flow are combined and debounced, and each emission swaps in a new Pager
 * through flatMapLatest, cached in the view model scope. The newest paging source is kept so that
 * adding a friend can invalidate it and reload the same query. The screen has to pass its
 * CombinedLoadStates to onLoadStateChanged for the progress indicator to follow loading.
 */
package com.ixviro.presentation.feature.news

import androidx.lifecycle.viewModelScope
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.cachedIn
import com.ixviro.data.pagination.DefaultPagingSource
import com.ixviro.domain.model.News
import com.ixviro.domain.model.NewsFilter
import com.ixviro.domain.model.PaginationInput
import com.ixviro.domain.repository.MemberRepository
import com.ixviro.domain.repository.NewsRepository
import com.ixviro.domain.repository.SessionRepository
import com.ixviro.presentation.base.BaseViewModel
import com.ixviro.presentation.utils.analitycs.Analytic
import com.ixviro.presentation.utils.lifecycle.SingleLiveEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.withContext
import org.koin.core.context.GlobalContext

class NewsViewModel(
    private val newsRepository: NewsRepository,
    private val memberRepository: MemberRepository,
    private val sessionRepository: SessionRepository
) : BaseViewModel() {
    companion object {
        private const val PAGE_SIZE = 25
    }

    val friendAddedEvent = SingleLiveEvent<Unit>()
    val friendNotAddedEvent = SingleLiveEvent<String?>() // emits messages
    val openFriendDetails = SingleLiveEvent<Long>()

    private var lastPagingSource: PagingSource<out PaginationInput, News>? = null
    /**
     * It replays one value and is seeded at creation, so combine gets a trigger value at once and
     * the feed loads without waiting for a refresh; with DROP_OLDEST, tryEmit always succeeds.
     */
    private val updateDataTrigger = MutableSharedFlow<Unit>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    ).apply {
        tryEmit(Unit)
    }
    val newsFilter = MutableStateFlow(NewsFilter.EVERYONE)
    val refreshLoadState = MutableSharedFlow<LoadState>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /**
     * It must stay below newsFilter and updateDataTrigger, because property initializers run in
     * order and initNews reads both.
     */
    val news: Flow<PagingData<News>> = initNews()

    init {
        GlobalContext.getOrNull()?.let { koin ->
            val scopeRegistry = koin.scopeRegistry
            val rootScope = scopeRegistry.rootScope
            val analytic: Analytic? = rootScope.get()
            analytic?.logEvent("OPEN_EVERYONE_NEWS")
        }
        // With a replay of one, a collector that starts later sees only the latest trigger, so
        // this extra emission does not add a second load.
        updateData()
        collectRefreshLoadState()
    }

    private fun initNews(): Flow<PagingData<News>> {
        // The trigger's value is ignored and only the filter passes on. Filter switches less than
        // 300 ms apart yield one Pager for the last filter, and flatMapLatest cancels the previous
        // Pager's flow.
        return combine(newsFilter, updateDataTrigger) { filter, _ -> filter }
            .debounce(300L)
            .flatMapLatest { filter ->
                Pager(
                    config = PagingConfig(pageSize = PAGE_SIZE),
                    initialKey = null,
                    pagingSourceFactory = {
                        DefaultPagingSource(PAGE_SIZE) { input ->
                            newsRepository.getNewsFeed(input, filter)
                        }.also { lastPagingSource = it }
                    }
                ).flow
            }
            .catch { onError(it) }
            .cachedIn(viewModelScope)
    }

    private fun collectRefreshLoadState() {
        doWorkInMainThread {
            // Only Loading shows progress; both NotLoading and Error hide it.
            refreshLoadState.collect { loadState ->
                if (loadState is LoadState.Loading)
                    showProgress()
                else
                    hideProgress()
            }
        }
    }

    fun setNewsFilter(filter: NewsFilter) {
        newsFilter.tryEmit(filter)
        when(filter) {
            NewsFilter.EVERYONE -> GlobalContext.getOrNull()?.get<Analytic>()?.logEvent("OPEN_EVERYONE_NEWS")
            NewsFilter.FRIENDS -> GlobalContext.getOrNull()?.get<Analytic>()?.logEvent("OPEN_FRIENDS_NEWS")
            else -> {}
        }
    }

    private fun updateData() {
        updateDataTrigger.tryEmit(Unit)
    }

    fun addFriend(userId: Long) {
        // The exception message, which may be null, is posted when adding fails.
        doWork(onError = { friendNotAddedEvent.postValue(it.message) }) {
            memberRepository.addFriend(userId)
            // Invalidating makes the Pager call its factory again, which reloads the feed with the
            // current filter.
            withContext(Dispatchers.Main) {
                invalidate()
                friendAddedEvent.call()
            }
        }
    }

    fun invalidate() {
        lastPagingSource?.invalidate()
    }

    fun onRefreshSwiped() {
        updateData()
    }

    fun onUserClicked(userId: Long) {
        // Clicks on the signed-in user's own id open nothing.
        if (sessionRepository.userId != userId)
            openFriendDetails.value = userId
    }

    fun onLoadStateChanged(states: CombinedLoadStates) {
        // Only the refresh state is forwarded, so append and prepend loads leave the progress
        // indicator unchanged.
        refreshLoadState.tryEmit(states.refresh)
    }
}
