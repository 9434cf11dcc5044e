/*
 * Holds the id, user name, avatar and full name of a friend.
 */
package com.ixviro.domain.model.member

data class FriendMember(
    val id: Long,
    val userName: String,
    val avatar: String,
    val fullName: String
)
