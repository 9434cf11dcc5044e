/*
 * Journal scope; since it has no SerializedName, only toString yields the lowercase "self" or
 * "friends".
 */
package com.ixviro.data.network.model.v3.filter

enum class JournalFilter {

    SELF,
    FRIENDS;

    override fun toString(): String {
        return when (this) {
            SELF -> "self"
            FRIENDS -> "friends"
        }
    }

}
