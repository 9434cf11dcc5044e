/*
 * Holds one invite's id, header, text and image string.
 */
package com.ixviro.domain.model

data class Invite(
    val id: Long,
    val header: String,
    val text: String,
    val image: String
)
