/*
 * Fetches the daily content once, when the view model is created, and publishes it as observable
 * state. It then emits the launcher's initial modal as a one-shot event.
 */
package com.ixviro.presentation.feature.companion.explore

import androidx.lifecycle.MutableLiveData
import com.ixviro.domain.model.companion.DailyContent
import com.ixviro.domain.repository.companion.DailyContentRepository
import com.ixviro.presentation.base.BaseViewModel
import com.ixviro.presentation.utils.lifecycle.SingleLiveEvent

class ExploreViewModel(
    private val dailyContentRepository: DailyContentRepository,
    private val launcher: ExploreLauncher,
) : BaseViewModel() {

    val dailyContent = MutableLiveData<DailyContent>()
    val showInitialModal = SingleLiveEvent<ExploreLauncher.InitialModal>()

    init {
        doWork(true) {
            val content = dailyContentRepository.getDailyContent()
            dailyContent.postValue(content)
            // Posted only after the content has been fetched, so the modal follows the loaded
            // screen. The value is emitted even when it is NONE.
            showInitialModal.postValue(launcher.initialModal)
        }
    }
}
