/*
 * Requests the listed workshops once when created and posts the result to workshops, which the
 * browse fragment observes to build its rows.
 */
package com.ixviro.presentation.feature.companion.workshop

import androidx.lifecycle.MutableLiveData
import com.ixviro.domain.interactor.companion.GetListedWorkshopsInteractor
import com.ixviro.domain.model.companion.WorkshopList
import com.ixviro.presentation.base.BaseViewModel

class BrowseWorkshopsViewModel(
    getListedWorkshopsInteractor: GetListedWorkshopsInteractor
) : BaseViewModel() {

    val workshops = MutableLiveData<WorkshopList>()

    init {
        doWork(true) {
            workshops.postValue(getListedWorkshopsInteractor())
        }
    }
}
