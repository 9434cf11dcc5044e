/*
 * Serializable record of one activity's id, converted steps, minutes and optional description.
 */
package com.ixviro.domain.model

import java.io.Serializable

data class ActivityDetail(
	val activityId: Long,
	val convertedSteps: Long,
	val minutes: Int,
	val description: String? = null,
) : Serializable
