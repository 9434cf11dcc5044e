/*
 * Loads the questionnaire once when the view model is created and publishes its start image, title
 * and text for the start screen to observe; a continue tap then navigates to the assessment
 * screen.
 */
package com.ixviro.presentation.feature.companion.assessment.start

import androidx.lifecycle.MutableLiveData
import com.ixviro.R
import com.ixviro.domain.interactor.companion.GetQuestionnaireInteractor
import com.ixviro.presentation.base.BaseViewModel
import com.ixviro.presentation.router.NavigationCommand
import com.ixviro.presentation.router.Screen

class AssessmentStartViewModel(
    private val getQuestionnaireInteractor: GetQuestionnaireInteractor
): BaseViewModel() {
    val image = MutableLiveData<String>()
    val title = MutableLiveData<String>()
    val text = MutableLiveData<String>()

    init {
        // Because this runs in init, the questionnaire is fetched once per view model, and a
        // recreated fragment re-observes the values already posted.
        doWork(true) {
            with(getQuestionnaireInteractor.invoke()) {
                // postValue can be called from any thread, whatever thread doWork runs this block
                // on.
                image.postValue(startImageUrl)
                title.postValue(startTitle)
                text.postValue(startText)
            }
        }
    }

    fun onContinueClick() {
        navigate(NavigationCommand.NavigateTo(Screen(R.id.fragmentAssessment)))
    }
}
