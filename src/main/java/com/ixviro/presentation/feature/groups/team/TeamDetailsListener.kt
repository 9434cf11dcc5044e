/*
 * Callbacks for adding a comment, joining or leaving a room, and opening a user by id.
 */
package com.ixviro.presentation.feature.groups.team

interface TeamDetailsListener {
    fun onAddCommentClicked()
    fun userJoinedToRoom()
    fun userLeavedFromRoom()
    fun openUser(userId: Long)
}
