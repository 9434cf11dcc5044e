/*
 * Wraps ApiService friend calls: every response goes through toData, collection results keep only
 * their values as lists, and add or remove results become completion signals.
 */
package com.ixviro.data.repository

import com.ixviro.data.network.ApiService
import com.ixviro.domain.model.response.FindFriend
import com.ixviro.domain.model.response.FriendWithLogs
import com.ixviro.domain.model.response.MyFriend
import com.ixviro.domain.repository.FriendsRepository
import com.ixviro.presentation.utils.extensions.toData

import io.reactivex.Completable
import io.reactivex.Single

internal class FriendsRepositoryImpl(private val apiService: ApiService) : FriendsRepository {

    /**
     * Values keep the collection's iteration order.
     */
    override fun getFriends(): Single<List<MyFriend>> =
        apiService.getFriends().toData().map { it.values.toList() }

    override fun getFriendRequests(): Single<List<MyFriend>> =
        apiService.getFriendRequests().toData().map { it.values.toList() }

    override fun findFriends(regex: String): Single<List<FindFriend>> =
        apiService.findFriends(regex).toData().map { it.values.toList() }

    override fun getFriend(userId: Long): Single<FriendWithLogs> =
        apiService.getFriend(userId).toData().map {
            // The user's id is set to the requested userId, replacing whatever id the response
            // carried.
            it.copy(user = it.user.copy(id = userId))
        }

    /**
     * The data is discarded; only success or error reaches the caller.
     */
    override fun addFriend(userId: Long): Completable =
        apiService.addFriend(userId).toData().flatMapCompletable { Completable.complete() }

    override fun removeFriend(userId: Long): Completable =
        apiService.removeFriend(userId).toData().flatMapCompletable { Completable.complete() }
}
