/*
 * Describes an activity type and its step equivalent, deriving a short name and a description from
 * the parenthesised parts of the name.
 */
package com.ixviro.domain.model

import com.ixviro.R
import com.ixviro.presentation.App
import java.io.Serializable

data class ActivitySpecification(
	val activityId: Long,
	val equivalentSteps: Int,
	val per: String?,
	val name: String?
) : Serializable {

	val nameShort: String
		get() {
			if (name == null) return App.context.getString(R.string.name_not_found)
			// Split always yields at least one piece: "Walking (brisk)" gives ["Walking ",
			// "brisk", ""], so the trailing space is kept.
			return name.split("(", ")").firstOrNull()
				?: App.context.getString(R.string.name_not_found)
		}

	/**
	 * The text inside the parentheses, e.g. "brisk"; null when the name has none.
	 */
	val description
		get() = name?.split("(", ")")?.getOrNull(1)

	/**
	 * True only for the exact lowercase "minutes".
	 */
	val isMinutes get() = per == "minutes"
}
