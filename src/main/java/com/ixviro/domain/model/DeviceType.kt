/*
 * Lists the four device or health-data source types.
 */
package com.ixviro.domain.model

enum class DeviceType {
    FITBIT,
    GOOGLE_FIT,
    HEALTH_CONNECT,
    VALIDIC
}
