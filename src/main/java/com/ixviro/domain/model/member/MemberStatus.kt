package com.ixviro.domain.model.member

/**
 * Status of another user as seen from the logged-in user; the two request states are mirror
 * images.
 */
enum class MemberStatus {
    NOT_FRIEND,
    FRIENDSHIP_REQUEST_SENT, //logged in user sent a friendship request to that user.
    FRIEND,
    FRIENDSHIP_REQUEST_RECEIVED //logged in user received a friendship request from that user.
}
