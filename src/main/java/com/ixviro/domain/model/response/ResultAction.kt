/*
 * Holds a result string and an action that may be null.
 */
package com.ixviro.domain.model.response

data class ResultAction (
    val result: String,
    val action: String?
)
