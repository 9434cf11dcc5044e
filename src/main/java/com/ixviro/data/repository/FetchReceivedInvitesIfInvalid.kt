package com.ixviro.data.repository

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

private suspend fun MemberRepositoryImpl.fetchReceivedInvitesIfInvalid(memberId: String) {
    val key = friendshipRequestReceivedInvites
    // Callers sharing this key share one mutex, so received-invite fetches never overlap.
    val mutex = mutexHashMap.getOrPut(key) { Mutex() }
    mutex.withLock {
        // Checked under the lock, so a caller that waited sees the holder's result.
        if (isFriendshipRequestReceivedInvalid()) {
            // true selects the received invites
            fetch(memberId, true)
        }
    }
}
