/*
 * Fetches one topic by the launcher's id as soon as the view model is built, and publishes it as
 * LiveData.
 */
package com.ixviro.presentation.feature.companion.topic.detail

import androidx.lifecycle.MutableLiveData
import com.ixviro.domain.interactor.companion.GetTopicInteractor
import com.ixviro.domain.model.companion.Topic
import com.ixviro.presentation.base.BaseViewModel

class TopicDetailViewModel(
    launcher: TopicDetailLauncher,
    getTopicInteractor: GetTopicInteractor
) : BaseViewModel() {

    val topic = MutableLiveData<Topic>()

    init {
        doWork(true) {
            val data = getTopicInteractor(launcher.topicId)
            // postValue may be called from any thread, and observers receive the value on the main
            // thread.
            topic.postValue(data)
        }
    }
}
