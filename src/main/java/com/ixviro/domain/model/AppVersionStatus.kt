/*
 * Result of a version check: update availability, whether forced, and the target version.
 */
package com.ixviro.domain.model

data class AppVersionStatus(
	val updateAvailable: Boolean,
	val forceUpdate: Boolean,
	val targetVersion: String,
)
