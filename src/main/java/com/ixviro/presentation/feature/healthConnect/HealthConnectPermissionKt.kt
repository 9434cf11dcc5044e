@file:JvmName("HealthConnectPermissionKt")

package com.ixviro.presentation.feature.healthConnect

import androidx.health.connect.client.permission.HealthPermission
import androidx.health.connect.client.records.Record
import kotlin.reflect.KClass

// Health Connect read permission string for the given record type
internal fun KClass<out Record>.toValue() = HealthPermission.getReadPermission(this)
