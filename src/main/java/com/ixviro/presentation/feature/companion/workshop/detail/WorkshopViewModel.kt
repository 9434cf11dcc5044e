/*
 * Loads one workshop by the launcher's id as soon as the view model is built, and exposes it along
 * with any error message through LiveData. Registering and cancelling both send a state change
 * with the current user's email. Each then publishes a local copy with the registration flag
 * inverted, without fetching the workshop again. Both return at once if no workshop has been
 * loaded yet.
 */
package com.ixviro.presentation.feature.companion.workshop.detail

import androidx.lifecycle.MutableLiveData
import com.ixviro.domain.interactor.UserInteractor
import com.ixviro.domain.interactor.companion.GetWorkshopInteractor
import com.ixviro.domain.interactor.companion.UpdateWorkshopStateInteractor
import com.ixviro.domain.model.companion.Workshop
import com.ixviro.domain.model.companion.WorkshopState
import com.ixviro.presentation.base.BaseViewModel

class WorkshopViewModel(
    private val launcher: WorkshopLauncher,
    private val getWorkshopInteractor: GetWorkshopInteractor,
    private val updateWorkshopStateInteractor: UpdateWorkshopStateInteractor,
    private val userInteractor: UserInteractor,
) : BaseViewModel() {

    val workshop = MutableLiveData<Workshop>()
    /**
     * Holds the last failure message; a successful load posts null to clear it.
     */
    val errorState = MutableLiveData<String>()

    init {
        getWorkshopDetails()
    }

    fun getWorkshopDetails() {
        doWork(
            withProgress = true
        ) {
            try {
                // If the fetch throws, the outer catch turns the exception into the error message,
                // and the current workshop value stays as it was.
                val result = getWorkshopInteractor(launcher.workshopId)
                try {
                    workshop.postValue(result)
                    errorState.postValue(null)
                } catch (e: Exception) {
                    errorState.postValue(e.message)
                }
            } catch (e: Exception) {
                errorState.postValue(e.message)
            }
        }
    }

    fun registerForWorkshop() {
        val value = workshop.value ?: return
        doWork(
            withProgress = true
        ) {
            val email = userInteractor.getUser().email
            updateWorkshopStateInteractor(value.id, WorkshopState.REGISTER, email)

            // The flag is inverted rather than set to true, so the screen shows the opposite of
            // the state that was loaded before the call.
            val newWorkshop = value.copy(isUserRegistered = value.isUserRegistered.not())

            workshop.postValue(newWorkshop)
        }
    }

    fun cancelRegistrationForWorkshop() {
        val value = workshop.value ?: return
        doWork(
            withProgress = true
        ) {
            val email = userInteractor.getUser().email
            updateWorkshopStateInteractor(value.id, WorkshopState.UNREGISTER, email)

            val newWorkshop = value.copy(isUserRegistered = value.isUserRegistered.not())

            workshop.postValue(newWorkshop)
        }
    }
}
