/*
 * Caches the current user's friends and pending friend invites in three nullable state flows,
 * where null means "not loaded", and answers friendship, search and member-profile queries from
 * them. Queries first call fetchIdsIfInvalid, which loads in parallel only the caches that are
 * null, then read the first non-null value. addFriend and removeFriend call the service and then
 * reset all three caches to null through invalidate, so the next query fetches them again. Member
 * profiles combine the member's details and friendship status with the current month's journal
 * logs.
 */
package com.ixviro.data.repository

import com.ixviro.data.network.model.v3.dto.InviteDto
import com.ixviro.data.network.model.v3.filter.InviteType
import com.ixviro.data.network.model.v3.filter.MemberInvitesFilter
import com.ixviro.data.network.model.v3.filter.JournalFilter
import com.ixviro.data.network.model.v3.filter.StoreInviteType
import com.ixviro.data.network.model.v3.mapper.JournalV3ModelMapper
import com.ixviro.data.network.model.v3.mapper.MemberV3ModelMapper
import com.ixviro.data.network.model.v3.request.StoreInviteRequest
import com.ixviro.data.network.resolver.MemberJournalsResolver
import com.ixviro.data.network.service.ApiV3Service
import com.ixviro.data.utils.CompleteDayDataListBuilder
import com.ixviro.domain.model.DayData
import com.ixviro.domain.model.PaginationInput
import com.ixviro.domain.model.User
import com.ixviro.domain.model.member.FriendMember
import com.ixviro.domain.model.member.Member
import com.ixviro.domain.model.member.MemberStatus
import com.ixviro.domain.model.member.MemberWithLogs
import com.ixviro.domain.model.member.SearchMember
import com.ixviro.domain.repository.MemberRepository
import com.ixviro.domain.repository.UserProfileRepository
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.threeten.bp.LocalDate

class MemberRepositoryImpl(
    private val apiV3Service: ApiV3Service,
    private val userProfileRepository: UserProfileRepository,
    private val memberJournalsResolver: MemberJournalsResolver,
    private val memberV3ModelMapper: MemberV3ModelMapper,
    private val journalV3ModelMapper: JournalV3ModelMapper
): MemberRepository {

    /**
     * Null means not loaded or invalidated; an empty list means loaded with no friends.
     */
    private val friends = MutableStateFlow<List<FriendMember>?>(null)
    /**
     * Each access builds a new flow over the invite map's keys; null passes through, so
     * filterNotNull waits until the invites are loaded.
     */
    private val friendshipRequestSentIds: Flow<Set<Long>?>
        get() = friendshipRequestSentInvites.map { it?.keys }
    private val friendshipRequestReceivedIds: Flow<Set<Long>?>
        get() = friendshipRequestReceivedInvites.map { it?.keys }

    /**
     * Keyed by the other member's id: the recipient for sent invites, the originator for received
     * ones.
     */
    private val friendshipRequestSentInvites = MutableStateFlow<Map<Long, InviteDto>?>(null)
    private val friendshipRequestReceivedInvites = MutableStateFlow<Map<Long, InviteDto>?>(null)

    /**
     * One Mutex per key object, created on first use and kept for the repository's lifetime; the
     * keys are the state flows themselves.
     */
    private val mutexHashMap = ConcurrentHashMap<Any, Mutex>()

    // Runs the action while holding a mutex that is shared by all callers using the same key object.
    private suspend inline fun <T> Any.withMutexLock(action: () -> T): T {
        // The ConcurrentHashMap getOrPut goes through putIfAbsent, so concurrent first callers end
        // up with the same Mutex.
        val mutex = mutexHashMap.getOrPut(this) { Mutex() }
        mutex.withLock {
            // Because the function is inline, this return leaves withMutexLock directly, and
            // withLock still releases the mutex.
            return action()
        }
    }

    /**
     * Checks the cache again under the lock, so a caller that waited on the mutex returns the list
     * the first caller stored and makes no second request.
     */
    override suspend fun getFriends(): List<FriendMember> {
        return friends.withMutexLock {
            friends.value?.let { return it }

            val userId = userProfileRepository.getUserId()
            val userFriendsResponse = apiV3Service.getMemberFriends(userId.toString())
            // A response with null data is cached as an empty list, which counts as loaded.
            val mappedResponse = userFriendsResponse.data.orEmpty()
                .map { memberV3ModelMapper.toDomain(it) }
            friends.tryEmit(mappedResponse)
            mappedResponse
        }
    }

    override suspend fun getFriendRequests(): List<FriendMember> {
        // The values keep the order of the service response, because buildMap preserves insertion
        // order.
        fetchIdsIfInvalid()
        return friendshipRequestReceivedInvites.filterNotNull().first().values
            .map { memberV3ModelMapper.toFriendMember(it) }
    }

    override suspend fun isFriend(userId: Long): Boolean {
        fetchIdsIfInvalid()
        // first() suspends until the cache is non-null and reads that single snapshot.
        return friends.filterNotNull().first().any { it.id == userId }
    }

    override suspend fun isFriendshipRequestSent(userId: Long): Boolean {
        fetchIdsIfInvalid()
        return friendshipRequestSentIds.filterNotNull().first().contains(userId)
    }

    override suspend fun searchMembers(
        paginationInput: PaginationInput,
        searchString: String
    ): List<SearchMember> {
        // Each result's status goes through getMemberStatus. Only the first call can trigger
        // loads; later calls find the caches filled and make no requests.
        val programId: Long = userProfileRepository.getProgramId()
        return with(
            apiV3Service.searchProgramMembers(
                programId.toString(),
                searchString,
                paginationInput.page,
                paginationInput.perPage
            ).data!!
        ) {
            map { member -> memberV3ModelMapper.toDomain(member, getMemberStatus(member.id)) }
        }
    }

    private suspend fun fetchIdsIfInvalid() {
        // coroutineScope waits for both children. If one fails, the other is cancelled and the
        // error is rethrown.
        coroutineScope {
            launch {
                // This check runs without the lock; getFriends checks again under its mutex.
                if (areFriendIdsInvalid()) {
                    getFriends()
                }
            }
            launch { fetchInvitesIfInvalid() }
        }
    }

    private suspend fun fetchIdsIfInvalidFriends() {
        if (areFriendIdsInvalid()) {
            getFriends()
        }
    }

    internal suspend fun fetchIdsIfInvalidInvites() {
        fetchInvitesIfInvalid()
    }

    private suspend fun fetchInvitesIfInvalid() {
        coroutineScope {
            // The user id is read once and shared by both requests.
            val userId = userProfileRepository.getUserId().toString()
            launch {
                if (isFriendshipRequestReceivedInvalid()) {
                    fetchInvites(userId, true)
                }
            }
            launch {
                if (isFriendshipRequestSentInvalid()) {
                    fetchInvites(userId, false)
                }
            }
        }
    }

    private suspend fun fetchInvites(userId: String, receivedInvites: Boolean) {
        // The second argument is 1 for received invites and 0 for sent ones. Only unanswered
        // friend invites are requested.
        val invites = apiV3Service.getMemberInvites(
            userId,
            if (receivedInvites) 1 else 0,
            InviteType.FRIENDS,
            filter = MemberInvitesFilter.NOT_RESPONDED
        ).data?.let { data ->
            buildMap {
                data.forEach { inviteDto ->
                    val memberId = if (receivedInvites) {
                        inviteDto.originator?.id
                    } else {
                        inviteDto.recipientId
                    }
                    memberId?.let {
                        put(it, inviteDto)
                    }
                }
            }
        } ?: emptyMap()
        if (receivedInvites) {
            friendshipRequestReceivedInvites.tryEmit(invites)
        } else {
            friendshipRequestSentInvites.tryEmit(invites)
        }
    }
    private suspend fun fetchReceivedInvitesIfInvalid(memberId: String) {
        val key = friendshipRequestReceivedInvites
        val mutex = mutexHashMap.getOrPut(key) { Mutex() }
        mutex.withLock {
            if (isFriendshipRequestReceivedInvalid()) {
                // true selects the received invites
                fetchInvites(memberId, true)
            }
        }
    }

    private suspend fun fetchSentInvitesIfInvalid(memberId: String) {
        val key = friendshipRequestSentInvites
        val mutex = mutexHashMap.getOrPut(key) { Mutex() }
        mutex.withLock {
            if (isFriendshipRequestSentInvalid()) {
                // false selects the sent invites
                fetchInvites(memberId, false)
            }
        }
    }

    /**
     * Each check tests only for null; a cached empty result counts as valid.
     */
    private fun areFriendIdsInvalid() = friends.value == null
    private fun isFriendshipRequestSentInvalid() = friendshipRequestSentInvites.value == null
    private fun isFriendshipRequestReceivedInvalid() = friendshipRequestReceivedInvites.value == null

    /**
     * Resets all three caches, so the next query fetches friends and both invite lists again.
     */
    override fun invalidate() {
        invalidateFriendIds()
        invalidateFriendshipRequestSent()
        invalidateFriendshipRequestReceived()
    }

    private fun invalidateFriendIds() {
        friends.tryEmit(null)
    }

    private fun invalidateFriendshipRequestSent() {
        friendshipRequestSentInvites.tryEmit(null)
    }

    private fun invalidateFriendshipRequestReceived() {
        friendshipRequestReceivedInvites.tryEmit(null)
    }

    /**
     * The checks run in order, so the first match wins: a member who is both a friend and in the
     * sent invites is FRIEND. A null id matches no invite key, because the keys are non-null.
     */
    private suspend fun getMemberStatus(memberId: Long?): MemberStatus {
        fetchIdsIfInvalid()
        return when {
            friends.filterNotNull().first().any { it.id == memberId } -> {
                MemberStatus.FRIEND
            }
            memberId in friendshipRequestSentIds.filterNotNull().first() -> {
                MemberStatus.FRIENDSHIP_REQUEST_SENT
            }
            memberId in friendshipRequestReceivedIds.filterNotNull().first() -> {
                MemberStatus.FRIENDSHIP_REQUEST_RECEIVED
            }
            else -> {
                MemberStatus.NOT_FRIEND
            }
        }
    }

    /**
     * If this user has a pending invite from userId, accepting it adds the friend and passes the
     * invite id. Otherwise a new friend invite is sent to userId. Either way, all caches are
     * invalidated afterwards.
     */
    override suspend fun addFriend(userId: Long) {
        fetchIdsIfInvalid()
        val invite = friendshipRequestReceivedInvites.filterNotNull().first()[userId]
        invite?.let {
            apiV3Service.addMemberFriend(
                userProfileRepository.getUserId().toString(),
                userId.toString(),
                invite.id?.toString()
            )
            invalidate()
        } ?: run {
            apiV3Service.storeInvite(
                StoreInviteRequest(
                    StoreInviteType.FRIENDS,
                    recipientIds = listOf(userId)
                )
            )
            invalidate()
        }
    }

    override suspend fun removeFriend(userId: Long) {
        // Removes the friend on the server and then invalidates all caches.
        apiV3Service.removeMemberFriend(userProfileRepository.getUserId().toString(), userId.toString())
        invalidate()
    }

    /**
     * The member and the logs load concurrently inside this scope. However, the logs coroutine
     * first awaits the member to get its User, so the journal request starts only after the member
     * has arrived.
     */
    override suspend fun getMemberWithLogs(userId: String): MemberWithLogs = coroutineScope {
        val member = async { getMember(userId) }
        val logs = async { getMemberLogs(userId, memberUser(member)) }
        val (memberResult, memberLogs) = member.await() to logs.await()
        // The logs are newest first, so the first entry is today. Its totalActivity replaces
        // today's step count on the member.
        MemberWithLogs(
            memberResult.replaceTodaySteps(memberLogs.first().totalActivity),
            memberLogs
        )
    }

    /**
     * Awaiting a Deferred more than once returns the same result, so this await and the one in
     * getMemberWithLogs do not conflict.
     */
    private suspend fun memberUser(member: Deferred<Member>) = member.await().user

    /**
     * Retrieves a member's journal logs for the current month, newest first.
     *
     * @param userId Unique identifier for the user.
     * @param user The member's user, whose goal and settings fill the days without a journal.
     * @return List of [DayData] representing the user's logs.
     */
    private suspend fun getMemberLogs(userId: String, user: User): List<DayData> {
        // The range runs from the first of the current month to today. On the 15th it covers days
        // 1 to 15; on the 1st, begin equals end.
        val begin = LocalDate.now().withDayOfMonth(1)
        val end = LocalDate.now()
        val memberJournals = memberJournalsResolver.getMemberJournals(
            userId,
            0,
            JournalFilter.SELF,
            begin,
            end
        )
        val logs = memberJournals.map {
            journalV3ModelMapper.toDayData(it, user)
        }

        // The completed list is built oldest first from begin to end; asReversed returns a
        // reversed view of it, not a copy.
        return CompleteDayDataListBuilder.complete(logs, begin, end, user).asReversed()
    }

    /**
     * Loads member details based on the provided user ID.
     *
     * @param userId Unique identifier for the user.
     * @return [Member] object representing the user's details.
     */
    internal suspend fun loadMember(userId: String): Member? {
        return getMember(userId)
    }

    private suspend fun getMember(memberId: String): Member {
        val userDto = apiV3Service.getMember(memberId).data
        // The status comes from the cached friend and invite state, which may trigger a load
        // first.
        val status = getMemberStatus(userDto?.id)
        return memberV3ModelMapper.toDomain(userDto!!, status)
    }

    // Overrides the user's step count for today with the given value.
    private fun Member.replaceTodaySteps(steps: Long): Member =
        copy(user = user.copy(totalStepsToday = steps))
}
