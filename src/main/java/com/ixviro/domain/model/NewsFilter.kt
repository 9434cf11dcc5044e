/*
 * Lists the two news filter choices, EVERYONE and FRIENDS, with no other data.
 */
package com.ixviro.domain.model

enum class NewsFilter {
	EVERYONE, FRIENDS
}
