/*
 * Gson maps a topic's JSON, keyed in PascalCase, onto these nullable properties, with the
 * Strategies and Guides arrays turned into the nested item classes below. Every property defaults
 * to null, so a missing key leaves its value null and callers must null-check each field.
 */
package com.ixviro.data.network.model.companion.dto

import com.google.gson.annotations.SerializedName

data class TopicDto(
	@field:SerializedName("Strategies")
	val strategies: List<StrategiesItem>? = null,

	@field:SerializedName("Title")
	val title: String? = null,

	@field:SerializedName("PreviewImage")
	val previewImage: String? = null,

	@field:SerializedName("Id")
	val id: String? = null,

	@field:SerializedName("HeroImage")
	val heroImage: String? = null,

	@field:SerializedName("IntroText")
	val introText: String? = null,

	@field:SerializedName("NumberOfGuides")
	val numberOfGuides: Int? = null,

	@field:SerializedName("Guides")
	val guides: List<GuidesItem>? = null,

	@field:SerializedName("BackgroundColor")
	val backgroundColor: String? = null
) {
	/**
	 * One Strategies entry, holding only an id and display data.
	 */
	data class StrategiesItem(
		@field:SerializedName("Title")
		val title: String? = null,

		@field:SerializedName("PreviewImage")
		val previewImage: String? = null,

		@field:SerializedName("Id")
		val id: String? = null,

		@field:SerializedName("BackgroundColor")
		val backgroundColor: String? = null
	)

	/**
	 * One Guides entry; Number and Duration stay strings, so no numeric parsing happens here.
	 */
	data class GuidesItem(
		@field:SerializedName("GuidePartId")
		val guidePartId: String? = null,

		@field:SerializedName("Number")
		val number: String? = null,

		@field:SerializedName("GuidePartTitle")
		val guidePartTitle: String? = null,

		@field:SerializedName("Summary")
		val summary: String? = null,

		@field:SerializedName("Duration")
		val duration: String? = null,

		@field:SerializedName("PreviewImage")
		val previewImage: String? = null,

		@field:SerializedName("HeroImage")
		val heroImage: String? = null,

		@field:SerializedName("GuideId")
		val guideId: String? = null,

		@field:SerializedName("NumberOfChapters")
		val numberOfChapters: Int? = null,

		@field:SerializedName("BackgroundColor")
		val backgroundColor: String? = null
	)
}
