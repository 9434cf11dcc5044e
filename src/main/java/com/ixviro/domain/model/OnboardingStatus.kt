/*
 * Holds title, description and icon strings, plus a link that may be null.
 */
package com.ixviro.domain.model

class OnboardingStatus(
	val title:String,
	val description:String,
	val icon:String,
    val link:String?
)
