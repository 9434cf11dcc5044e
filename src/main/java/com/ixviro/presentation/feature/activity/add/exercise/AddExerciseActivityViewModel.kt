package com.ixviro.presentation.feature.activity.add.exercise

import androidx.lifecycle.MutableLiveData
import com.ixviro.domain.interactor.ActivityInteractor
import com.ixviro.domain.model.DayActivityDetail
import com.ixviro.domain.repository.ExerciseRepository
import com.ixviro.domain.utils.Schedulers
import com.ixviro.presentation.base.BaseViewModel
import com.ixviro.presentation.utils.analitycs.Analytic
import java.util.Date
import kotlinx.coroutines.flow.collect

/**
 * Lists every exercise for the day in [date], the ones already logged that day first.
 */
class AddExerciseActivityViewModel(
    val date: Date,
    private val schedulers: Schedulers,
    private val exerciseRepository: ExerciseRepository,
    private val analytic: Analytic,
    private val activityInteractor: ActivityInteractor,
) : BaseViewModel() {

    val exercisesList = ExerciseList().apply { setDate(date) }

    /**
     * Emits the same list object after every change, filtered by the current search text.
     */
    val exercises = MutableLiveData<ExerciseList>()

    init {
        doWork(withProgress = true) {
            exercisesList.set(exerciseRepository.getAll())
            exercises.postValue(exercisesList)
        }
        doWork {
            activityInteractor.getUserDayActivities(date).collect {
                exercisesList.setSelected(it.getDayActivityDetails())
                exercises.postValue(exercisesList)
            }
        }
    }

    fun onSearchChanged(text: String) {
        exercisesList.setSearch(text)
        exercises.value = exercisesList
    }

    /**
     * Saves the exercise entered on the number screen for this day.
     */
    fun updateDayActivityDetail(dayActivityDetail: DayActivityDetail) {
        doWork(withProgress = true) {
            activityInteractor.postDayActivityDetail(dayActivityDetail, date)
            exercisesList.updateSelected(dayActivityDetail)
            exercises.postValue(exercisesList)
        }
    }

    /**
     * Only an exercise logged this day can be deleted; for any other nothing happens.
     */
    fun onDeleteClicked(exercise: Exercise) {
        val dayActivityDetail = exercisesList.getDayActivityDetails(exercise) ?: return
        doWork(withProgress = true) {
            activityInteractor.delete(dayActivityDetail, date)
            exercisesList.setSelected(exercisesList.getSelected().filterNot { it.id == dayActivityDetail.id })
            exercises.postValue(exercisesList)
        }
    }

    fun logOpenExercise() {
        analytic.logEvent("OPEN_EXERCISE")
    }
}
