/*
 * Gives the fragment the web page URL built for unanswered member questions, and clears the
 * questions repository cache when the model is created.
 */
package com.ixviro.presentation.feature.settings.questions

import androidx.lifecycle.MutableLiveData
import com.ixviro.domain.repository.QuestionsRepository
import com.ixviro.presentation.base.BaseViewModel
import com.ixviro.presentation.web.StrideWebViewUrlGenerator

class SettingsQuestionsViewModel(
    strideWebViewUrlGenerator: StrideWebViewUrlGenerator,
    questionsRepository: QuestionsRepository,
) : BaseViewModel() {

    val url: MutableLiveData<String> = MutableLiveData()

    init {
        doWork {
            questionsRepository.clearCache()
        }
        doWork {
            val generated = strideWebViewUrlGenerator.generate("unanswered-member-questions")
            // postValue can be called from any thread, so this works whichever thread doWork runs
            // on.
            url.postValue(generated)
        }
    }
}
