package com.ixviro.data.repository

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

private suspend fun MemberRepositoryImpl.fetchSentInvitesIfInvalid(memberId: String) {
    val key = friendshipRequestSentInvites
    // Callers sharing this key share one mutex, so sent-invite fetches never overlap.
    val mutex = mutexHashMap.getOrPut(key) { Mutex() }
    mutex.withLock {
        // Checked under the lock, so a caller that waited sees the holder's result.
        if (isFriendshipRequestSentInvalid()) {
            // false selects the sent invites
            fetch(memberId, false)
        }
    }
}
