/*
 * Serializable value carrying a note id, its text and a preview image URL.
 */
package com.ixviro.domain.model

import java.io.Serializable

data class MemberNotification (
    val noteId : Long,
    val text : String,
    val previewImageURL : String
) : Serializable
