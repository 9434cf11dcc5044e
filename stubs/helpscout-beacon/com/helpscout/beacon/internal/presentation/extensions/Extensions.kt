// Stand-in for com.helpscout.beacon.internal.presentation.extensions.isNotNullOrEmpty (HelpScout
// Beacon SDK, not served by the registry).
package com.helpscout.beacon.internal.presentation.extensions

fun CharSequence?.isNotNullOrEmpty(): Boolean = !isNullOrEmpty()
