/*
 * Settable session, user id, program id and first-open flag; apiV3Token is read-only.
 */
package com.ixviro.domain.repository

import com.ixviro.domain.model.Session

interface SessionRepository {
    var session: Session?
    var userId: Long
    val apiV3Token: String
    var programId: Long
    var isFirstOpen: Boolean

    fun clear()
}
