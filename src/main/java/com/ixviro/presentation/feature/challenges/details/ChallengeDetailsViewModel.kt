/*
 * Logs the screen opening once on creation; url stays empty until setUp is called, which stores
 * the id and builds the URL for the path "challenges/<id>" inside doWork before posting it.
 */
package com.ixviro.presentation.feature.challenges.details

import androidx.lifecycle.MutableLiveData
import com.ixviro.presentation.base.BaseViewModel
import com.ixviro.presentation.utils.analitycs.Analytic
import com.ixviro.presentation.web.StrideWebViewUrlGenerator

/**
 * The challenge is shown as the program's web page; this only builds its signed-in URL.
 */
class ChallengeDetailsViewModel(
    private val analytic: Analytic,
    private val strideWebViewUrlGenerator: StrideWebViewUrlGenerator,
) : BaseViewModel() {

    init {
        analytic.logEvent("OPEN_CHALLENGE")
    }

    private var challengeId = 0L
    val url = MutableLiveData<String>()

    fun setUp(challengeId: Long) {
        this.challengeId = challengeId
        loadData()
    }

    private fun loadData() {
        doWork {
            val generate = strideWebViewUrlGenerator.generate(
                "challenges/$challengeId",
            )
            // Posting only a changed URL keeps a repeated setUp with the same id from notifying
            // url's observers again.
            if (url.value != generate) {
                url.postValue(generate)
            }
        }
    }
}
