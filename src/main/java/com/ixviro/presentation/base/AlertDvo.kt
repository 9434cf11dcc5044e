/*
 * Holds alert text as VmRes values, where the title is optional and the message is required.
 */
package com.ixviro.presentation.base

import com.ixviro.presentation.utils.VmRes

class AlertDvo(
    val title: VmRes<CharSequence>?,
    val msg: VmRes<CharSequence>,
)
