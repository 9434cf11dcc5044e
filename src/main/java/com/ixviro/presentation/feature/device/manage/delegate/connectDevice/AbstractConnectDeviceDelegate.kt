/*
 * Base for the connect delegates: holds the hosting fragment and gives lifecycle hooks that do
 * nothing, so subclasses override only the callbacks they use.
 */
package com.ixviro.presentation.feature.device.manage.delegate.connectDevice

import android.os.Bundle
import android.view.View
import com.ixviro.presentation.base.BaseViewModelFragment

abstract class AbstractConnectDeviceDelegate(
    protected val fragment: BaseViewModelFragment<*>
) {

    protected fun withFragment(block: BaseViewModelFragment<*>.() -> Unit) =
        fragment.block()

    open fun onSaveInstanceState(outState: Bundle) = Unit

    open fun onViewCreated(view: View, savedInstanceState: Bundle?) = Unit

    open fun onStart() = Unit
}
