package com.ixviro.presentation.feature.companion.plan

import androidx.lifecycle.MutableLiveData
import com.ixviro.domain.interactor.companion.GetPlanInteractor
import com.ixviro.presentation.base.BaseViewModel

/**
 * Both dependencies are used only in init and are not kept as fields.
 */
class PlanViewModel(
    getPlanInteractor: GetPlanInteractor,
    dvoMapper: PlanDvoMapper
) : BaseViewModel() {

    val list = MutableLiveData<List<PlanDvo>>()

    init {
        // Load the plan as soon as the view model is created
        doWork(true) {
            // postValue can be called from any thread, and only the last value posted before
            // delivery is seen.
            list.postValue(dvoMapper.toDvoList(getPlanInteractor()))
        }
    }
}
