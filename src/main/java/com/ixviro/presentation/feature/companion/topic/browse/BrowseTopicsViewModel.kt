/*
 * Loads the listed topics once, when the view model is created, maps them to display objects and
 * publishes them on categories. The work runs through doWork with progress requested, and
 * postValue is used because it may be called from a background thread.
 */
package com.ixviro.presentation.feature.companion.topic.browse

import androidx.lifecycle.MutableLiveData
import com.ixviro.domain.interactor.companion.GetListedTopicsInteractor
import com.ixviro.presentation.base.BaseViewModel

class BrowseTopicsViewModel(
    getListedTopicsInteractor: GetListedTopicsInteractor,
    browseTopicsDvoMapper: BrowseTopicsDvoMapper,
) : BaseViewModel() {

    val categories = MutableLiveData<List<InterestDvo>>()

    init {
        doWork(withProgress = true) {
            val domainTopics = getListedTopicsInteractor()
            categories.postValue(browseTopicsDvoMapper.toDvo(domainTopics))
        }
    }
}
