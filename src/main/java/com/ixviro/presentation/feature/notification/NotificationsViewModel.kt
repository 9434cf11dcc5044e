/*
 * Loads member notifications from the repository into LiveData and hides any the user has
 * dismissed. Loading starts on construction, and the dismiss path filters the list already shown
 * rather than fetching it again. Both paths check one synchronized set of dismissed ids, so a
 * later reload still leaves out notifications dismissed earlier in this view model's life.
 */
package com.ixviro.presentation.feature.notification

import androidx.lifecycle.MutableLiveData
import com.ixviro.domain.model.MemberNotification
import com.ixviro.domain.repository.NotificationsRepository
import com.ixviro.presentation.base.BaseViewModel
import com.ixviro.presentation.utils.analitycs.Analytic
import org.koin.core.context.GlobalContext
import java.util.Collections

class NotificationsViewModel(
    private val notificationsRepository: NotificationsRepository,
    private val analytic: Analytic
) : BaseViewModel() {

    val notifications = MutableLiveData<List<MemberNotification>>()

    /**
     * An id is added only after the repository dismiss call returns.
     */
    private val dismissedIds = Collections.synchronizedSet(mutableSetOf<Long>())

    init {
        // Logged only if a Koin context has been started; otherwise nothing is logged.
        GlobalContext.getOrNull()?.get<Analytic>()?.logEvent("OPEN_NOTICES")
        getData()
    }

    fun getData() {
        doWork(withProgress = true) {
            notifications.postValue(notificationsRepository.getNotifications().filter { it.noteId !in dismissedIds })
        }
    }

    fun onCloseNotificationClicked(notification: MemberNotification) {
        analytic.logEvent("ACTION_DELETE_NOTICE")
        doWork(withProgress = true) {
            notificationsRepository.dismiss(notification.noteId)
            dismissedIds.add(notification.noteId)
            // If nothing has loaded yet, the result is an empty list.
            val list = notifications.value ?: listOf()
            notifications.postValue(list.filter { it.noteId !in dismissedIds })
        }
    }
}
