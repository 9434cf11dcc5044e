/*
 * Describes a user found by search, with a non-null MemberStatus.
 */
package com.ixviro.domain.model.member

data class SearchMember(
    val id: Long,
    val userName: String,
    val fullName: String,
    val avatar : String,
    val memberStatus: MemberStatus
)
