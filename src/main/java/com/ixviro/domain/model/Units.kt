/*
 * Measurement system choice, either imperial or metric.
 */
package com.ixviro.domain.model

enum class Units {
    IMPERIAL, METRIC
}
