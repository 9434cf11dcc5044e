// Stand-in for the extensions of com.helpscout.common.extensions (HelpScout Beacon SDK, not served
// by the registry) that the app imports: a fragment view-binding delegate and a blank check.
package com.helpscout.common.extensions

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Binds the fragment's current view with [bind] on first use, and again once the fragment has a new
 * view, so a binding never outlives its view. Reading it while the fragment has no view throws.
 */
fun <T : ViewBinding> Fragment.viewBinding(bind: (View) -> T): ReadOnlyProperty<Fragment, T> =
    object : ReadOnlyProperty<Fragment, T> {
        private var binding: T? = null

        override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
            val view = thisRef.requireView()
            binding?.takeIf { it.root === view }?.let { return it }
            return bind(view).also { binding = it }
        }
    }

fun CharSequence?.isNotNullOrBlank(): Boolean = !isNullOrBlank()
