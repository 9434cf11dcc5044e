package com.ixviro.domain.model

/**
 * The log-in reply is one class, kept with the v3 responses.
 */
typealias LoginResponse = com.ixviro.data.network.model.v3.response.LoginResponse
