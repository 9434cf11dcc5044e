/*
 * Wraps an ActivitySpecification for the exercise list, copying its id, short name and description
 * into mutable fields. It adds a selected flag that ExerciseList sets and clears in place.
 */
package com.ixviro.presentation.feature.activity.add.exercise

import com.ixviro.domain.model.ActivitySpecification

class Exercise(val activity: ActivitySpecification) {
    var selected: Boolean = false
    var id: Long = activity.activityId
    var name: String = activity.nameShort
    var descroption: String? = activity.description

    /**
     * Equality uses only selected, id and name. Two wrappers with the same id and name but
     * different selection are therefore unequal, and description and activity are ignored.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Exercise

        if (selected != other.selected) return false
        if (id != other.id) return false
        if (name != other.name) return false

        return true
    }

    /**
     * Hashes the same three fields equals compares, so equal instances hash alike.
     */
    override fun hashCode(): Int {
        var result = selected.hashCode()
        result = 31 * result + id.hashCode()
        result = 31 * result + name.hashCode()
        return result
    }


}
