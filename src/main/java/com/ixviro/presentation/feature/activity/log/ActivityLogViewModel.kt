/*
 * Backs the activity log screen with a paged list of daily step data and the current user. Loading
 * starts in the constructor, and each later load call fetches another page older than the last one
 * loaded, until the list reports that it holds everything. Every sync status notification triggers
 * a refresh, which clears the list so that the next load starts again from today.
 */
package com.ixviro.presentation.feature.activity.log

import androidx.lifecycle.MutableLiveData
import com.ixviro.domain.interactor.ObserveSyncStatusNotificationInteractor
import com.ixviro.domain.interactor.UserInteractor
import com.ixviro.domain.model.DayData
import com.ixviro.domain.model.ListDayData
import com.ixviro.domain.model.User
import com.ixviro.domain.repository.UserProfileRepository
import com.ixviro.presentation.base.BaseViewModel
import com.ixviro.presentation.feature.comments.CurrentUserCommentable
import com.ixviro.presentation.utils.extensions.setSafeValue
import java.util.Date

class ActivityLogViewModel(
    private val userRepository: UserProfileRepository,
    private val observeSyncStatusNotificationInteractor: ObserveSyncStatusNotificationInteractor,
    private val userInteractor: UserInteractor,
) : BaseViewModel() {

    val activityLogDetails = MutableLiveData<ListDayData>()
    val user = MutableLiveData<User>()

    companion object {
        private const val PAGE_COUNT = 21
    }

    init {
        load()

        doWork(true) {
            user.setSafeValue(userInteractor.getUser())
        }

        doWork(false) {
            observeSyncStatusNotificationInteractor().collect {
                refresh()
            }
        }
    }

    fun load() {
        if (activityLogDetails.value?.isAll == true) return
        doWork(true) {
            var result: ListDayData? = userRepository.getDaySteps(PAGE_COUNT, activityLogDetails.value?.last ?: Date())
            // A first page is posted as fetched, while later pages are merged into the existing
            // list and the value returned by add is posted.
            if (activityLogDetails.value != null) result = activityLogDetails.value?.add(result!!)
            activityLogDetails.postValue(result)
        }
    }

    fun update(date: Date) {
        if (activityLogDetails.value == null) return
        doWork(true) {
            val newActivityLogDetails = userRepository.getDaySteps(1, date)
            activityLogDetails.value?.update(newActivityLogDetails)
            // Reposts the same updated object so that observers are notified of the in-place
            // change.
            activityLogDetails.postValue(activityLogDetails.value)
        }
    }

    fun getCurrentUser(dayData: DayData) =
        user.value?.let { CurrentUserCommentable(it, dayData, it.id) }

    fun refresh() {
        doWorkInMainThread {
            activityLogDetails.value = null
            load()
        }
    }
}
