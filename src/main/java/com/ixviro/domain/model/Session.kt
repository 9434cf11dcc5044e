package com.ixviro.domain.model

/**
 * User session data
 */
data class Session(val apiV3Token: String, val refreshToken: String)
