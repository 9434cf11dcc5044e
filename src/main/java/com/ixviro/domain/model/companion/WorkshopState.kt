/*
 * Two workshop actions, each paired with its lowercase text form.
 */
package com.ixviro.domain.model.companion

enum class WorkshopState(val state: String) {
    REGISTER("register"),
    UNREGISTER("unregister")
}
