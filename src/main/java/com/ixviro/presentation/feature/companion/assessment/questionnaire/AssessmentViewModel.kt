/*
 * Runs a step-by-step questionnaire screen. It loads the questionnaire once and keeps the selected
 * answer ids for each question. From those two flows and the current page index it derives the
 * page list, the step title and the control states. There is one page per question, followed by a
 * final end page. Moving onto the end page submits the answers and, after a minimum wait, makes
 * the explore screen the new root. Back presses are ignored while that submission runs.
 */
package com.ixviro.presentation.feature.companion.assessment.questionnaire

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import com.ixviro.R
import com.ixviro.domain.interactor.companion.GetQuestionnaireInteractor
import com.ixviro.domain.interactor.companion.SubmitSelectedAnswersInteractor
import com.ixviro.domain.model.companion.assessment.Questionnaire
import com.ixviro.presentation.base.BaseViewModel
import com.ixviro.presentation.feature.companion.assessment.questionnaire.dvo.AnswerDvo
import com.ixviro.presentation.feature.companion.assessment.questionnaire.dvo.AssessmentDvo
import com.ixviro.presentation.feature.companion.explore.ExploreLauncher
import com.ixviro.presentation.router.NavigationCommand
import com.ixviro.presentation.router.Screen
import com.ixviro.presentation.utils.VmRes
import com.ixviro.presentation.utils.extensions.orDef
import com.ixviro.presentation.utils.lifecycle.SingleLiveEvent
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update

class AssessmentViewModel(
    private val getQuestionnaireInteractor: GetQuestionnaireInteractor,
    private val submitSelectedAnswersInteractor: SubmitSelectedAnswersInteractor,
    private val dvoMapper: AssessmentDvoMapper,
) : BaseViewModel() {

    /**
     * Set only while the submission started by createPlan is running, and reset to null in its
     * finally block; onBack reads it to block navigation during that time.
     */
    private var creatingPlanJob: Job? = null

    /**
     * replay = 1 lets later collectors, including questionnaire.first() in createPlan, receive the
     * loaded questionnaire; until it emits, list and step produce nothing.
     */
    private val questionnaire = MutableSharedFlow<Questionnaire>(replay = 1)
    /**
     * Maps a question id to its selected answer ids; onSelected keeps at most one id for a radio
     * question.
     */
    private val answers = MutableStateFlow<Map<String, Set<String>>>(mapOf())

    val currentItem = MutableLiveData<Int>()
    val list: LiveData<List<AssessmentDvo>> = initList()
    val step: LiveData<VmRes<CharSequence>> = initStep()

    val isPrevEnabled = initPrevEnabled()
    val isContinueEnabled = initContinueEnabled()
    val areControlsVisible = initAreControlsVisible()

    val showExitModal = SingleLiveEvent<Unit>()

    init {
        doWork(withProgress = true) {
            val questionnaire = getQuestionnaireInteractor()
            answers.tryEmit(questionnaire.selectedAnswers)
            this.questionnaire.tryEmit(questionnaire)
            // Set last, after both flows hold data, so the page index appears only once the list
            // can be built.
            currentItem.postValue(0)
        }
    }

    private fun initList(): LiveData<List<AssessmentDvo>> = questionnaire
        .combine(answers) { q, a ->
            q.questions
                .map { question ->
                    val selectedAnswerIds = a[question.id].orEmpty()
                    // A radio question gets only the first selected id, so {"a"} gives "a" and an
                    // empty set gives null.
                    if (question.isRadioQuestion) {
                        dvoMapper.toAssessmentRadioDvo(question, selectedAnswerIds.firstOrNull())
                    } else {
                        dvoMapper.toAssessmentCheckboxDvo(question, selectedAnswerIds)
                    }
                }
                .toMutableList<AssessmentDvo>()
                .apply {
                    // The end page is always appended: with 5 questions the list has 6 entries and
                    // lastIndex 5 is the end page.
                    this += dvoMapper.toAssessmentEndDvo(q)
                }
        }
        .asLiveData()

    private fun initStep(): LiveData<VmRes<CharSequence>> = currentItem
        .asFlow()
        .combine(questionnaire) { index, q ->
            q.questions
                .takeIf { index in it.indices }
                ?.let {
                    // The step number is 1-based, so index 2 of 5 questions gives "3/5 - title".
                    // The end page index falls outside the questions, yields null and is filtered
                    // out, so the previous step text stays.
                    VmRes.StrRes(R.string.assessment_step, "${index + 1}/${it.size} - ${it[index].title}")
                }
        }
        .filterNotNull()
        .asLiveData()

    private fun initPrevEnabled() = currentItem.map { it > 0 }

    /**
     * Only question pages can enable Continue; the end page always gives false.
     */
    private fun initContinueEnabled() = currentItem
        .asFlow()
        .combine(list.asFlow()) { i, list ->
            (list[i] as? AssessmentDvo.Question)?.isNextEnabled ?: false
        }
        .asLiveData()

    /**
     * False only on the end page, which hides the controls there.
     */
    private fun initAreControlsVisible() = currentItem
        .asFlow()
        .combine(list.asFlow()) { i, list ->
            i < list.lastIndex
        }
        .asLiveData()

    fun onPrev() {
        // Must be called only after loading, since both values are read with !!; coerceIn keeps
        // the index at 0 on the first page.
        currentItem.value = currentItem.value!!.dec().coerceIn(list.value!!.indices)
    }

    fun onContinue() {
        // Already on the end page, so nothing changes and no second submission starts from here.
        if (currentItem.value!! == list.value!!.lastIndex) {
            return
        }
        currentItem.value = currentItem.value!!.inc().coerceIn(list.value!!.indices)
        // The submission starts exactly when the user steps onto the end page.
        if (currentItem.value!! == list.value!!.lastIndex) {
            createPlan()
        }
    }

    private fun createPlan() {
        creatingPlanJob = doWork(
            finally = { creatingPlanJob = null }
        ) {
            val timestamp = System.currentTimeMillis()
            submitSelectedAnswersInteractor(answers.value)

            // Wait out the rest of DELAY_MILLIS counted from the start of the submission
            val elapsed = System.currentTimeMillis() - timestamp
            // If the submission took longer than DELAY_MILLIS, the argument is negative and delay
            // returns at once; a 1200 ms submission waits 1800 ms more.
            delay(DELAY_MILLIS - elapsed)

            // isUpdating picks which modal the explore screen opens with.
            val modal = if (questionnaire.first().isUpdating) {
                ExploreLauncher.InitialModal.PLAN_UPDATED
            } else {
                ExploreLauncher.InitialModal.PLAN_CREATED
            }
            val launcher = ExploreLauncher(modal)
            val screen = Screen(R.id.fragmentExplore, launcher)
            navigate(NavigationCommand.NewRoot(screen))
        }
    }

    fun onSelected(answer: AnswerDvo) {
        answers.update {
            it.toMutableMap().apply {
                // A radio answer replaces the set, while a checkbox answer toggles: selecting "b"
                // with {"a","b"} leaves {"a"}. A new map is emitted, so list is rebuilt.
                if (answer.isRadioQuestion) {
                    set(answer.questionId, setOf(answer.id))
                } else {
                    val newSet = get(answer.questionId).orEmpty().toMutableSet()
                    if (newSet.contains(answer.id)) {
                        newSet.remove(answer.id)
                    } else {
                        newSet.add(answer.id)
                    }
                    set(answer.questionId, newSet)
                }
            }
        }
    }

    fun onExit() {
        showExitModal.postValue(Unit)
    }

    fun onBack() {
        if (creatingPlanJob != null) {
            return
        }

        // Past the first page back steps to the previous page; otherwise it asks for exit
        // confirmation.
        if (currentItem.value.orDef(0) > 0) {
            onPrev()
        } else {
            onExit()
        }
    }

    companion object {
        /**
         * Minimum time from the start of submission to navigation.
         */
        private const val DELAY_MILLIS = 3000L
    }
}
