/*
 * Carries a push notification's title, body and link as three non-null strings.
 */
package com.ixviro.domain.model

data class PushNotification(val title : String, val body : String, val link : String)
