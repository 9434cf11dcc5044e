/*
 * Immutable comment record with author id, name, avatar URL, text and a Long timestamp.
 */
package com.ixviro.domain.model

data class Comment(
	val id: Long,
	val dateTime: Long,
	val authorId: Long,
	val userName: String,
	val avatarUrl: String,
	val text: String
)
