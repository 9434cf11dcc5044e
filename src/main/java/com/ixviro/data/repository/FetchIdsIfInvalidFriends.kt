package com.ixviro.data.repository

private suspend fun MemberRepositoryImpl.fetchIdsIfInvalidFriends() {
    // Friends are reloaded only while the stored friend IDs are marked invalid.
    if (areFriendIdsInvalid()) {
        getFriends()
    }
}
