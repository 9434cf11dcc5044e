/*
 * Reduces the typed address to a host, checks it with CheckProgramExistenceInteractor, and then
 * either shows an alert or posts a RegistrationEvent for ProgramUrlFragment to open.
 */
package com.ixviro.presentation.feature.auth.program_url

import android.net.Uri

import com.ixviro.R
import com.ixviro.domain.interactor.CheckProgramExistenceInteractor
import com.ixviro.presentation.base.BaseViewModel
import com.ixviro.presentation.utils.VmRes
import com.ixviro.presentation.utils.lifecycle.SingleLiveEvent

class ProgramUrlViewModel(
    private val checkProgramExistenceInteractor: CheckProgramExistenceInteractor
) : BaseViewModel() {

    val openRegistrationEvent = SingleLiveEvent<RegistrationEvent>()

    fun onNextClicked(programUrl: String) {
        doWork(true) {
            val host = Uri.parse(programUrl).host ?: programUrl
            val programInfo = checkProgramExistenceInteractor.checkProgramExistence(host)
            if (programInfo == null) {
                showProgramDoesNotExist()
            } else {
                // postValue can be called from any thread, because LiveData delivers the value on
                // the main thread.
                openRegistrationEvent.postValue(
                    RegistrationEvent(
                        programUrl = programInfo.url,
                        isNewPlatform = programInfo.isNewPlatform,
                    )
                )
            }
        }
    }

    private fun showProgramDoesNotExist() {
        showAlert(
            VmRes.StrRes(R.string.screen_program_url_do_not_exist)
        )
    }

    /**
     * programUrl carries the interactor's programInfo.url, not the user's raw input.
     */
    data class RegistrationEvent(
        val programUrl: String,
        val isNewPlatform: Boolean,
    )
}
