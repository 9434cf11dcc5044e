/*
 * Backs the main activity. On creation it starts an update check and subscribes to connectivity,
 * logout and push notification streams, passing each on as a one-shot event for the activity.
 * onResume records the launch and analytics events, and onCleared logs an app close. The update
 * check keeps the target version so that onSkipUpdate can store it and hide the optional update
 * dialog for that version later.
 */
package com.ixviro.presentation.feature.main

import com.ixviro.domain.interactor.AppRateInteractor
import com.ixviro.domain.model.PushNotification
import com.ixviro.domain.repository.AppVersionRepository
import com.ixviro.domain.repository.LogoutRepository
import com.ixviro.domain.repository.PushNotificationsRepository
import com.ixviro.domain.repository.SessionRepository
import com.ixviro.domain.utils.Schedulers
import com.ixviro.presentation.base.BaseViewModel
import com.ixviro.presentation.utils.InternetConnectionManager
import com.ixviro.presentation.utils.analitycs.Analytic
import com.ixviro.presentation.utils.extensions.setSafeValue
import com.ixviro.presentation.utils.lifecycle.SingleLiveEvent

class MainActivityViewModel(
    private val internetConnectionManager: InternetConnectionManager,
    private val schedulers: Schedulers,
    private val pushNotificationsRepository: PushNotificationsRepository,
    private val logoutRepository: LogoutRepository,
    private val sessionRepository: SessionRepository,
    private val analytic: Analytic,
    private val appRateInteractor: AppRateInteractor,
    private val appVersionRepository: AppVersionRepository
) : BaseViewModel() {

    val logOutEnded = SingleLiveEvent<Any>()
    val internetConnectionAvailable = SingleLiveEvent<Boolean>()
    val showPushNotification = SingleLiveEvent<PushNotification>()
    val openCompetition = SingleLiveEvent<Long>()
    val showUpdateDialog = SingleLiveEvent<Boolean>()

    private var targetVersion = ""

    init {
        checkForUpdate()

        // Results arrive on the UI scheduler, so the value can be set directly; an error ends the
        // subscription without emitting any event.
        addToComposite(internetConnectionManager.isAvailable()
                .observeOn(schedulers.ui())
                .subscribe({ connected ->
                    internetConnectionAvailable.value = connected
                }, {

                }))

        doWork {
            logoutRepository.observeLogout().collect {
                // postValue is used because it can be called from any thread.
                logOutEnded.postValue(Unit)
            }
        }

        doWork {
            pushNotificationsRepository.pushNotifications
                    .collect {
                        showPushNotification.postValue(it)
                    }
        }
    }

    fun onResume() {
        appRateInteractor.saveApplicationWasLaunched()
        // FIRST_OPEN is logged only while the stored flag is false; setting it to true stops later
        // resumes from logging it again.
        if (!sessionRepository.isFirstOpen) {
            sessionRepository.isFirstOpen = true
            analytic.logEvent("FIRST_OPEN")
        }
        // Every resume also logs OPEN_APP with the source "device".
        logAppOpen("device")
    }

    fun openCompetition(id: Long) {
        openCompetition.setSafeValue(id)
    }

    fun logAppClose() {
        analytic.logEvent("CLOSE_APP")
    }

    fun logAppOpen(source: String) {
        analytic.logEvent("OPEN_APP", hashMapOf("source" to source))
    }

    private fun checkForUpdate() {
        doWork {
            val status = appVersionRepository.checkVersionUpdates()
            targetVersion = status.targetVersion
            // A forced update always posts false. An optional update posts true only when its
            // target version differs from the one the user skipped, so a skipped "2.0" with target
            // "2.0" shows nothing.
            if (status.updateAvailable) {
                if (status.forceUpdate) {
                    showUpdateDialog.postValue(false)
                } else if (appVersionRepository.skipVersion != status.targetVersion) {
                    showUpdateDialog.postValue(true)
                }
            }
        }
    }

    fun onSkipUpdate() {
        // Stores the target from the last finished check; checkForUpdate compares against it on
        // later runs.
        appVersionRepository.skipVersion = targetVersion
    }

    override fun onCleared() {
        // The close event is logged before the base class clears its work.
        logAppClose()
        super.onCleared()
    }
}
