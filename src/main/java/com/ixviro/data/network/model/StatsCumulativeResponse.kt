/*
 * Gson-mapped cumulative stats for four periods, each a Stats block or null when absent.
 */
package com.ixviro.data.network.model

import com.google.gson.annotations.SerializedName

class StatsCumulativeResponse(
	@SerializedName("all_time") val allTime: Stats? = null,
	@SerializedName("one_week") val oneWeek: Stats? = null,
	@SerializedName("one_month") val oneMonth: Stats? = null,
	@SerializedName("one_year") val oneYear: Stats? = null
){
	/**
	 * Fields typed Any? receive whatever JSON type arrives, by default Double for numbers or
	 * String for text, so callers must check the type.
	 */
	class Stats(
		@SerializedName("total_steps") val totalSteps: Any? = null,
		@SerializedName("total_activities") val totalActivities: Any? = null,
		@SerializedName("total_average") val totalAverage: Any? = null,
		@SerializedName("total_entries") val totalEntries: Any? = null,
		@SerializedName("total_distance") val totalDistance: Any? = null
	)
}
