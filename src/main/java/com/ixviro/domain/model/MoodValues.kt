/*
 * Holds one list of strings for each of five mood levels, from awesome to terrible.
 */
package com.ixviro.domain.model

class MoodValues (
    val awesome: List<String>,
    val good: List<String>,
    val okay: List<String>,
    val sad: List<String>,
    val terrible: List<String>
)
