/*
 * Immutable pair of stats and a user id; getUser reads the user straight from stats.
 */
package com.ixviro.presentation.feature.activity.log

import com.ixviro.domain.model.Stats
import com.ixviro.domain.model.response.User

data class ActivityLogInitialState(val stats: Stats, val userId: Long) {
    fun getUser(): User {
        return stats.user
    }
}
