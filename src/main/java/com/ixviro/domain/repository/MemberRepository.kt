/*
 * Suspending member calls cover a profile with logs, friends and pending requests, friendship
 * checks and changes, and paged search; invalidate is synchronous.
 */
package com.ixviro.domain.repository

import com.ixviro.domain.model.PaginationInput
import com.ixviro.domain.model.member.FriendMember
import com.ixviro.domain.model.member.MemberWithLogs
import com.ixviro.domain.model.member.SearchMember

interface MemberRepository {
    /**
     * Takes the user id as a String, while the friendship calls take a Long.
     */
    suspend fun getMemberWithLogs(userId: String): MemberWithLogs

    suspend fun getFriends(): List<FriendMember>
    suspend fun getFriendRequests(): List<FriendMember>

    suspend fun isFriend(userId: Long): Boolean

    suspend fun isFriendshipRequestSent(userId: Long): Boolean

    suspend fun addFriend(userId: Long)

    suspend fun removeFriend(userId: Long)

    suspend fun searchMembers(paginationInput: PaginationInput, searchString: String): List<SearchMember>

    fun invalidate()
}
