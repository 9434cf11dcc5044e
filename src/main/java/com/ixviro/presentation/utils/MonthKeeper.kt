/*
 * Keeps month labels keyed by position in a sorted map. After every add or remove, it reports the
 * label at the lowest position to the listener, if one is set.
 */
package com.ixviro.presentation.utils

import java.util.TreeMap

class MonthKeeper {
    private val months = TreeMap<Int, String>()
    private var monthListener: ((month: String) -> Unit)? = null

    fun add(month: String, position: Int) {
        months[position] = month
        months.firstEntry()
            ?.let { monthListener?.invoke(it.value) }
    }

    fun remove(position: Int) {
        months.remove(position)
        // An empty map triggers no callback.
        months.firstEntry()
            ?.let { monthListener?.invoke(it.value) }

    }

    fun setListener(monthListener: ((month: String) -> Unit)? = null) {
        this.monthListener = monthListener
    }
}
