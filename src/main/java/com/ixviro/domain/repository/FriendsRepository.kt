/*
 * Declares friend operations as RxJava types. Reads return a Single holding either a list or one
 * friend's details. Adding or removing by user id returns a Completable, which only signals
 * completion or an error.
 */
package com.ixviro.domain.repository

import com.ixviro.domain.model.response.FindFriend
import com.ixviro.domain.model.response.FriendWithLogs
import com.ixviro.domain.model.response.MyFriend
import io.reactivex.Completable
import io.reactivex.Single

interface FriendsRepository {
    fun getFriends(): Single<List<MyFriend>>

    fun getFriendRequests(): Single<List<MyFriend>>

    fun getFriend(userId: Long): Single<FriendWithLogs>

    fun findFriends(regex: String): Single<List<FindFriend>>

    fun addFriend(userId: Long): Completable

    fun removeFriend(userId: Long): Completable
}
