/*
 * Four named onboarding pages, in ordinal order Welcome, Photo, Device, Confirm.
 */
package com.ixviro.presentation.feature.onboarding

internal enum class Page {
    Welcome,
    Photo,
    Device,
    Confirm
}
