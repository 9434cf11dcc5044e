/*
 * Holds the loaded exercises and the day's selected DayActivityDetail records. Selected exercises
 * are kept flagged and moved to the front of the list, and get() filters the list by the search
 * text. set and setSelected lock on the instance, and getDetail returns null until setDate has
 * been called.
 */
package com.ixviro.presentation.feature.activity.add.exercise

import com.ixviro.domain.model.ActivityDetail
import com.ixviro.domain.model.ActivitySpecification
import com.ixviro.domain.model.DayActivityDetail
import java.util.Date

class ExerciseList {

    private var isLoaded = false
    private val exercises = arrayListOf<Exercise>()
    private var date: Date? = null
    private val selected = arrayListOf<DayActivityDetail>()
    private var searchText = ""

    /**
     * Appends to the exercises already held rather than replacing them, then re-sorts against the
     * current selection.
     */
    fun set(collection: List<ActivitySpecification>) {
        isLoaded = true
        synchronized(this) {
            collection.map { exercises.add(Exercise(it)) }
            sort()
        }
    }

    /**
     * The name match ignores case, so the search "run" matches "Running".
     */
    fun get(): List<Exercise> = exercises
        .filter { it.name.contains(searchText, true) }

    fun getDayActivityDetails(exercise: Exercise) = selected
        .firstOrNull { it.id == exercise.id }

    fun setSelected(collection: List<DayActivityDetail>) {
        synchronized(this) {
            selected.clear()
            selected.addAll(collection)
            sort()
        }
    }

    /**
     * Returns false before set has run, even while the list is empty, so an unloaded list is not
     * reported as empty.
     */
    fun isEmpty(): Boolean = (isLoaded && get().isEmpty())

    /**
     * Drops any entry with the same id before appending, so each id appears once. The newest entry
     * goes to the end.
     */
    fun updateSelected(dayActivityDetail: DayActivityDetail) {
        selected.firstOrNull { it.id == dayActivityDetail.id }?.let {
            selected.remove(it)
        }
        selected.add(dayActivityDetail)
        sort()
    }

    fun getSelected(): List<DayActivityDetail> = selected

    /**
     * Prefers an existing selected detail. Otherwise it builds a fresh one with ActivityDetail(id,
     * 0L, 0) and the matching specification, or null if no exercise has that id.
     */
    fun getDetail(id: Long): DayActivityDetail? {
        if (date == null) return null

        val detail = selected.firstOrNull { it.id == id }
        if (detail != null)
            return detail
        return DayActivityDetail(
            detail = ActivityDetail(id, 0L, 0),
            activitySpecification = exercises
                .firstOrNull { it.id == id }
                ?.activity,
            date = date!!
        )
    }

    // Marks selected exercises and moves them to the front of the list
    private fun sort() {
        // For exercises [A, B, C] with C selected, the result is [C, A, B]. Relative order is kept
        // within each group.
        exercises.forEach { it.selected = false }
        selected.forEach {
            exercises
                .firstOrNull { ex -> ex.id == it.id }
                ?.selected = true
        }
        val list = exercises.filter { it.selected } + exercises.filter { !it.selected }
        exercises.clear()
        exercises.addAll(list)
    }

    fun setDate(date: Date) {
        this.date = date
    }

    fun setSearch(text: String) {
        searchText = text
    }

}
