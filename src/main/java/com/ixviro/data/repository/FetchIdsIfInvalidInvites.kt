package com.ixviro.data.repository

/**
 * Only delegates; any validity check lives in fetchInvitesIfInvalid, not here.
 */
internal suspend fun MemberRepositoryImpl.fetchIdsIfInvalidInvites() {
    fetchInvitesIfInvalid()
}
