/*
 * Assembles one day's activity list for a user from the journal's day data and id, the metric
 * ranges and the exercise specifications. Each read is started as an async child of the scope the
 * caller passes in, so its lifetime follows that scope rather than this class.
 */
package com.ixviro.data.repository

import com.ixviro.domain.model.User
import com.ixviro.domain.model.UserDayActivityList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import java.util.Date

internal class FetchUserDayActivities(private val user: User,
                                     private val impl: ActivityRepositoryImpl,
                                     private val date: Date) {
            // Loads journal, metric ranges and exercises concurrently
            suspend operator fun invoke(scope: CoroutineScope): UserDayActivityList {
                val journal = scope.async {
                    FetchJournal(impl, date).invoke()
                }
                val metricRanges = scope.async {
                    FetchMetricRanges(impl).invoke()
                }
                val exercises = scope.async {
                    FetchExercises(impl).invoke()
                }
                val data = journal.await().dayData
                val ranges = metricRanges.await()
                val activities = exercises.await()
                // Awaiting the same finished job again returns the same journal without loading it
                // a second time.
                val journalId = journal.await().id
                return  UserDayActivityList(data,
                    ranges,
                    activities,
                    user,
                    journalId)
            }
}
