/*
 * Holds one success string, which Gson fills from a field named success.
 */
package com.ixviro.domain.model.response

data class SuccessAction (
    val success : String
)
