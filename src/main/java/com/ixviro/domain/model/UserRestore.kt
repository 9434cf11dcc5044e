/*
 * Mutable holder for one email string, plus an isValid check.
 */
package com.ixviro.domain.model

class UserRestore {
    var email = ""

    fun isValid(): Boolean {
        return true
    }
}
