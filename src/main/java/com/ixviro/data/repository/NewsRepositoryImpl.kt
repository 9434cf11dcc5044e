/*
 * Loads one page of program journal entries from the v3 API and maps each to News, flagging
 * whether its author counts as a friend. It also stores and deletes journal comments. getNewsFeed
 * runs inside coroutineScope, so it returns only after the launched child lookup has also
 * finished.
 */
package com.ixviro.data.repository

import com.ixviro.data.network.model.v3.mapper.JournalV3ModelMapper
import com.ixviro.data.network.service.ApiV3Service
import com.ixviro.domain.model.News
import com.ixviro.domain.model.NewsFilter
import com.ixviro.domain.model.PaginationInput
import com.ixviro.domain.repository.MemberRepository
import com.ixviro.domain.repository.NewsRepository
import com.ixviro.domain.repository.UserProfileRepository
import com.ixviro.presentation.utils.extensions.orDef

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class NewsRepositoryImpl(
    private val apiV3Service: ApiV3Service,
    private val memberRepository: MemberRepository,
    private val userProfileRepository: UserProfileRepository,
    private val journalV3ModelMapper: JournalV3ModelMapper,
) : NewsRepository {
    override suspend fun getNewsFeed(paginationInput: PaginationInput, filter: NewsFilter): List<News> {
        return coroutineScope {
            // Runs a friendship lookup alongside the feed request.
            launch {
                memberRepository.isFriend(0L)
            }
            // The when is used as an expression, so it must be exhaustive; a new NewsFilter value
            // will not compile until it gets a code here.
            val filterType = when (filter) {
                NewsFilter.EVERYONE -> 0
                NewsFilter.FRIENDS -> 1
            }
            apiV3Service
                .getProgramJournals(userProfileRepository.getProgramId().toString(), filterType, paginationInput.page, paginationInput.perPage)
                .let { response ->

                    val userId = userProfileRepository.getUserId()

                    // The !! throws NullPointerException when the response carries no data, so an
                    // empty body fails the whole call.
                    response.data!!.map { dtoItem ->

                        val memberId = dtoItem.memberId.orDef(0L)

                        // The current user's own entries are always treated as friends; for
                        // others, the sent-request check runs only when isFriend is false.
                        val isFriend = if (memberId != userId) {
                            memberRepository.isFriend(memberId) || memberRepository.isFriendshipRequestSent(memberId)
                        } else true

                        journalV3ModelMapper.toNews(dtoItem, isFriend)

                    }
                }
        }
    }

    /**
     * Ids are sent to the API as strings.
     */
    override suspend fun addNewsComment(journalId: Long, text: String) {
        apiV3Service.storeJournalComment(journalId.toString(), text)
    }

    override suspend fun deleteNewsComment(commentId: Long) {
        apiV3Service.destroyJournalComment(commentId.toString())
    }
}
