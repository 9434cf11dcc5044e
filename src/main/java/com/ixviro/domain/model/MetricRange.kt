package com.ixviro.domain.model

import java.io.Serializable

/**
 * The bounds a metric's value may take, both inclusive.
 */
data class MetricRange(
    val min: Int,
    val max: Int,
) : Serializable
