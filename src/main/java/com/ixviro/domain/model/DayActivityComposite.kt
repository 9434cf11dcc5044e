/*
 * Builds one day's activity list by pairing each detail with its matching specification and the
 * date. Later calls update entries in place, append new ones, or delete them. Total minutes are
 * summed from the list, and isEmpty reflects the list.
 */
package com.ixviro.domain.model

import java.util.Date

class DayActivityComposite(details: Collection<ActivityDetail>, activitySpecification: List<ActivitySpecification>, date: Date) :
	TypedActivity, UserDayActivity {
	val collection = ArrayList<DayActivityDetail>()

	// Updates the value of an entry with the same id, or adds the entry if none exists
	fun update(collection: List<DayActivityDetail>) {
		collection.forEach {
			// apply returns the found entry, so the null check passes only when no id matches;
			// existing id 3 gets the new value, while unseen id 7 is appended.
			if (this.collection.find { found -> found.id == it.id }?.apply { value = it.value } == null) {
				this.collection.add(it)
			}

		}
	}

	fun delete(dayActivityDetail: DayActivityDetail) {
		// Matches by name rather than id, and removes only the first entry with that name.
		val detail: DayActivityDetail? = collection.find { dayActivityDetail.name == it.name }
		detail?.let { collection.remove(it) }
	}

	fun deleteAll() {
		collection.clear()
	}

	init {
		// The specification is null when no activityId matches.
		collection.addAll(details.map { detail ->
			DayActivityDetail(
				detail,
				activitySpecification.find { it.activityId == detail.activityId },
				date
			)
		})
	}

	val activityMinutes: Int
		get() {
			var minutes = 0
			// Entries of 30 and 15 minutes give 45; an empty list gives 0.
			collection.forEach { minutes += it.detail.minutes }
			return minutes
		}

	override val metricType: MetricType
		get() = MetricType.Exercise

	override fun isEmpty(): Boolean = collection.isEmpty()
}
