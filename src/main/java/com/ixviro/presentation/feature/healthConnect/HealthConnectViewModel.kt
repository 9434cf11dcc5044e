/*
 * Keeps the Health Connect permission screen's state as two sets: the permissions granted at load
 * and the ones the user has ticked. Toggles edit only the ticked set, and saving is enabled while
 * the two sets differ. Saving revokes everything and posts the ticked permission strings for the
 * UI to request. It then suspends until onGranted reports back and re-reads what is granted.
 */
package com.ixviro.presentation.feature.healthConnect

import android.content.Context
import androidx.health.connect.client.HealthConnectClient
import androidx.lifecycle.asLiveData
import com.ixviro.presentation.base.BaseViewModel
import com.ixviro.presentation.utils.lifecycle.SingleLiveEvent
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import java.util.EnumSet
import java.util.HashSet

class HealthConnectViewModel(context: Context) : BaseViewModel() {

    val requestPermissions = SingleLiveEvent<Set<String>>()

    /**
     * The extra slot with DROP_OLDEST lets tryEmit succeed without suspending, but with no replay
     * a result emitted while save is not waiting in first() is lost.
     */
    private val grantedEvent = MutableSharedFlow<Set<String>>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    private val client = HealthConnectClient.getOrCreate(context)
    private val initialPermissions = MutableStateFlow<Set<HealthConnectPermission>>(emptySet())
    private val selectedPermissions = MutableStateFlow<Set<HealthConnectPermission>>(emptySet())
    val permissions = selectedPermissions.asLiveData()
    /**
     * The lambda ignores the emitted values and compares the current state through hasChanges, so
     * only the fact that either flow changed matters.
     */
    val isSaveEnabled = initialPermissions.combine(selectedPermissions) { _, _ ->
        hasChanges()
    }.asLiveData()

    init {
        doWork {
            val granted = emptyPermissions()
            client.permissionController.getGrantedPermissions().forEach {
                granted.add(HealthConnectPermission.of(it))
            }
            initialPermissions.value = granted
            selectedPermissions.value = granted
        }
    }

    fun hasChanges() = initialPermissions.value != selectedPermissions.value

    fun onPermissionChanged(permission: HealthConnectPermission, isChecked: Boolean) {
        if (isChecked) {
            selectedPermissions.update { it + permission }
        } else {
            selectedPermissions.update { it - permission }
        }
    }

    fun save() = doWork {
        // Revoking first means the granted set read afterwards holds only what the user grants
        // again from the selection.
        client.permissionController.revokeAllPermissions()
        initialPermissions.value = requestPermissions(selectedPermissions.value)
        selectedPermissions.value = initialPermissions.value
    }

    // Asks the UI to request the permissions and waits for its result before reading what was granted.
    private suspend fun requestPermissions(permissions: Set<HealthConnectPermission>): Set<HealthConnectPermission> {
        // An empty selection skips the UI round trip, so saving with nothing ticked just leaves
        // every permission revoked.
        return if (permissions.isEmpty()) {
            emptySet()
        } else {
            requestPermissions.postValue(permissions.mapTo(HashSet()) { it.value })
            // The strings passed to onGranted are discarded, and the result is re-read from the
            // client instead.
            grantedEvent.first()
            val granted = emptyPermissions()
            client.permissionController.getGrantedPermissions().forEach {
                granted.add(HealthConnectPermission.of(it))
            }
            granted
        }
    }

    private fun emptyPermissions() = EnumSet.noneOf(HealthConnectPermission::class.java)

    fun onGranted(granted: Set<String>) {
        grantedEvent.tryEmit(granted)
    }
}
