/*
 * Holds the user's choice of measurement units and keeps it in sync with the stored profile. At
 * start it loads the profile into units, then a collector writes each later value back through the
 * repository. Clicks only set the LiveData value, and that collector does the saving.
 */
package com.ixviro.presentation.feature.settings.units

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import com.ixviro.domain.model.Units
import com.ixviro.domain.repository.UserProfileRepository
import com.ixviro.presentation.base.BaseViewModel
import kotlinx.coroutines.flow.drop

class UnitsSettingViewModel(
    private val userProfileRepository: UserProfileRepository
) : BaseViewModel() {

    val units = MutableLiveData<Units>()

    init {
        doWork(withProgress = true) {
            userProfileRepository
                .getUser()
                .let { units.postValue(if (it.metricSystem) Units.METRIC else Units.IMPERIAL) }
        }
        doWork {
            // Skip the initial value loaded from the profile; persist only user changes
            units.asFlow().drop(1).collect {
                doWork(withProgress = true) { userProfileRepository.changeSettingUnits(it) }
            }
        }
    }

    fun onImperialClick() {
        changeSettings(Units.IMPERIAL)
    }

    fun onMetricClick() {
        changeSettings(Units.METRIC)
    }

    fun back() {
        navigateBack()
    }

    private fun changeSettings(units: Units) {
        // The value is set synchronously, which LiveData allows only on the main thread.
        this.units.value = units
    }
}
