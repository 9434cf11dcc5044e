/*
 * Names the four friendship states, telling sent requests from received ones.
 */
package com.ixviro.domain.model

enum class FriendStatus {
    not_friend,
    friendship_requested,
    friend,
    friendship_request_received
}
