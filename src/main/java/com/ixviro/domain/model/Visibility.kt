/*
 * Sharing levels, each carrying the integer id used for it.
 */
package com.ixviro.domain.model

enum class Visibility(val id: Int) {
    PRIVATE(0),
    FRIENDS_ONLY(1),
    PUBLIC(2)
}
