/*
 * Common type for day entries: serializable, and each reports whether it is empty.
 */
package com.ixviro.domain.model

import java.io.Serializable

interface UserDayActivity : Serializable {
    fun isEmpty(): Boolean
}
